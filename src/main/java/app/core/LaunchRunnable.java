/*
 * Shared runnable that posts a new UpdateEvent to the default EventDispatcher on every run.
 */
package app.core;

public final class LaunchRunnable implements Runnable {
    public static final LaunchRunnable INSTANCE = new LaunchRunnable();

    @Override
    public final void run() {
        EventDispatcher.getDefault().post(new UpdateEvent());
    }
}
