/*
 * A DataWriter that also reports an int finalValue and a long timeMillis.
 */
package app.core;

public interface Measurable extends DataWriter {

    int finalValue();

    long timeMillis();
}
