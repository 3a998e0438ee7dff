/*
 * Implements all four AnimationArgs.Listener callbacks as no-ops, so it can be passed wherever
 * such a listener is required but no event needs handling.
 */
package app.core;

/**
 * Empty callback implementation.
 */
public class EmptyCallback implements AnimationArgs.Listener {

    @Override
    public void onStart(AnimationArgs animationArgs) {
        // Empty.
    }

    @Override
    public void onEnd(AnimationArgs animationArgs) {
        // Empty.
    }

    @Override
    public void onCancel(AnimationArgs animationArgs) {
        // Empty.
    }

    @Override
    public void onRepeat(AnimationArgs animationArgs) {
        // Empty.
    }
}
