/*
 * Animator update listener that feeds each animated value into the spinner for the given state,
 * then requests a redraw.
 */
package app.core;

import android.animation.ValueAnimator;

public class ShapeAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerView target;
    public final SpinnerView.SpinnerState state;

    public ShapeAnimationUpdater(final SpinnerView target, final SpinnerView.SpinnerState shapeState) {
        this.target = target;
        this.state = shapeState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator such as ValueAnimator.ofFloat; an int animator would
        // throw ClassCastException here.
        float progress = (float) animation.getAnimatedValue();
        target.setProgress(progress, state);
        target.applyState(progress, state, false);
        target.invalidateSelf();
    }
}
