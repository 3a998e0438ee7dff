/*
 * Mutable box around one int, so callers can share and update the value.
 */
package app.core;

public class IntHolder2 {
    public int value;

    public IntHolder2(int value) {
        this.value = value;
    }
}
