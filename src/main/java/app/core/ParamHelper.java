/*
 * Keeps a deprecated setParameters entry point that ignores its arguments.
 */
package app.core;

public final class ParamHelper {
    @Deprecated
    public static void setParameters(PlaybackTarget target, int first, int second, int third, float factor) {
    }
}
