/*
 * Holds one static method that takes a renderer and float bounds and returns without doing
 * anything.
 */
package app.core;

public final class ValueChecks {
    public static void validateRange(MediaRenderer source, float min, float max) throws RendererException {
    }
}
