/*
 * Holds one int value, fixed at construction.
 */
package app.core;

public class ValueHolder3 {
    public final int value;

    public ValueHolder3(int value) {
        this.value = value;
    }
}
