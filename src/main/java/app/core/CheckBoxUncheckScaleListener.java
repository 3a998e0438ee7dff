/*
 * On each animator frame, copies the float value into outerScale and posts a redraw, so the outer
 * circle of the box tracks the unchecking animation frame by frame.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

/** Unchecking: the box's outer circle dips and comes back. */
public class CheckBoxUncheckScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxUncheckScaleListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.checkBox.outerScale = (Float) animator.getAnimatedValue();
        this.checkBox.postInvalidate();
    }
}
