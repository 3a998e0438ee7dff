/*
 * Forwards an animator's end to its AnimationArgs owner, then detaches itself so later runs of the
 * same animator no longer call it.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {

    public final AnimationArgs owner;

    public AnimatorEndListener(AnimationArgs args) {
        this.owner = args;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.onAnimationFinished();
        animation.removeListener(this);
    }
}
