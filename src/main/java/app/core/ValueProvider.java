/*
 * Supplies a single long value on demand through getValue.
 */
package app.core;

public interface ValueProvider {
    long getValue();
}
