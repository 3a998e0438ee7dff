/*
 * A mutable box for a single long, so a value can be updated by reference.
 */
package app.core;

public final class LongHolder {
    public long value;
}
