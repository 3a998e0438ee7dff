/*
 * A mutable box for a single String, so a value can be updated by reference.
 */
package app.core;

public final class StringHolder {
    public String value;
}
