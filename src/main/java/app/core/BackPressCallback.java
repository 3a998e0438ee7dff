/*
 * Back-press callback whose handler does nothing, so while enabled it swallows back presses.
 */
package app.core;

public final class BackPressCallback extends CancellableTask {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
