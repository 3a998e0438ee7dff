/*
 * Mutable holder pairing a text label with an integer count.
 */
package app.core;

public final class TaggedValue {
    public String label;
    public int count;
}
