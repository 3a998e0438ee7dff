/*
 * Keeps ParcelizerRegistry.INSTANCE as a static TimerScheduler default.
 */
package app.core;

public final class ParcelizerHolder {
    public static final TimerScheduler defaultFactory = ParcelizerRegistry.INSTANCE;
}
