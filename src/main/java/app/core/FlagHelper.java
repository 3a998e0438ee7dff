/*
 * setFlag has an empty body, so it ignores the listener and the flag and has no effect.
 */
package app.core;

public final class FlagHelper {

    public static void setFlag(StateListener2 listener, boolean z) {
    }
}
