/*
 * Contract for an object that reports a text label.
 */
package app.core;

public interface Labeled {
    String getLabel();
}
