/*
 * Holds no state; the constructor takes an int and discards it.
 */
package app.core;

public class NoopIntHolder {

    public NoopIntHolder(int i) {
    }
}
