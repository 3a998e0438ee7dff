/*
 * Holds two bit masks and merges them with a bitwise OR.
 */
package app.core;

public class FlagHolder5 {
    public int lowBits;
    public int highBits;

    public int combine() {
        return lowBits | highBits;
    }
}
