package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops a finished animator from the owning ExplodeView's particles collection when its animation
 * ends.
 */
public class RemoveOnEndListener extends AnimatorListenerAdapter {
    public final ExplodeView owner;

    public RemoveOnEndListener(ExplodeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.particles.remove(animator);
    }
}
