/*
 * Runs when an animation from a fragment operation is cancelled: it stops the view's animation,
 * lets the container finish the pending removal of that view, then fires the completion callback
 * and, at verbose level, logs the operation.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class AnimationCancelListener implements RunOnceTask.Job {
    public final Dispatcher.Callback callback;
    public final View view;
    public final ViewGroup container;
    public final DataModels.ItemData operation;

    public AnimationCancelListener(final Dispatcher dispatcher, final View view, final ViewGroup container, final Dispatcher.Callback callback, final DataModels.ItemData operation) {
        this.view = view;
        this.container = container;
        this.callback = callback;
        this.operation = operation;
    }

    @Override
    public void execute() {
        // The animation is cleared first so that nothing is still animating the view when the
        // container drops it from its transition set.
        this.view.clearAnimation();
        this.container.endViewTransition(this.view);
        // The callback runs only after the view has left the transition, so whatever it triggers
        // sees the container's final state.
        this.callback.execute();
        if (FragmentLogging.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", ViewLogUtils.newBuilderWith("Animation from operation ").append(this.operation).append(" has been cancelled.").toString());
        }
    }

}
