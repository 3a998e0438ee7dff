/*
 * Animator listener that drives a ResultDialog's views around an animation: while it runs, the
 * thumb shows one image and the spark view is visible. When it ends, the halo and spark are hidden
 * and the thumb switches to a second image.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import com.ns.booster.full.cleaner.R;

public class AnimationVisibilityListener implements Animator.AnimatorListener {
    public final ResultDialog owner;

    public AnimationVisibilityListener(ResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.thumb.setImageResource(R.drawable.of);
        owner.spark.setVisibility(View.VISIBLE);
    }

    /**
     * Android also calls this after a cancel, so the views reach their final state even when the
     * animation is cut short.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.halo.setVisibility(View.GONE);
        owner.thumb.setImageResource(R.drawable.sa);
        owner.spark.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
