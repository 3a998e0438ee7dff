/*
 * Update listener that applies each animated value as both the X and Y scale of holder.for_,
 * keeping the scaling uniform.
 */
package app.core;

import android.animation.ValueAnimator;

public class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final wB holder;

    public ScaleAnimatorListener(wB holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values. Any other type throws
        // ClassCastException.
        float scale = (Float) animation.getAnimatedValue();
        holder.for_.setScaleX(scale);
        holder.for_.setScaleY(scale);
    }
}
