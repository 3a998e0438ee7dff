/*
 * Immutable wrapper holding one int, fixed at construction.
 */
package app.core;

public class IntHolder {
    public final int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
