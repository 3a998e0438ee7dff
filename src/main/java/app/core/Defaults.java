/*
 * Holds one integer constant, DEFAULT_VALUE, set to zero in a static initializer.
 */
package app.core;

public final class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
