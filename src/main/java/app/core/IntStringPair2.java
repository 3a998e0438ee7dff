/*
 * Immutable pairing of an int code with a message string.
 */
package app.core;

public class IntStringPair2 {
    public final int code;
    public final String message;

    public IntStringPair2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
