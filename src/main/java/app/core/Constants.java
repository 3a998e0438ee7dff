/*
 * Holds one integer constant, NONE, whose value is zero.
 */
package app.core;

public class Constants {
    public static final int NONE = 0;
}
