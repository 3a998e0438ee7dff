/*
 * The constructor takes an int but stores nothing, so instances hold no state.
 */
package app.core;

public class IntValueHolder {
    public IntValueHolder(int value) {
    }
}
