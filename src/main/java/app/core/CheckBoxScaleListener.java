/*
 * On each animator frame, copies the float value into the box's outerScale and asks for a redraw
 * off the UI thread, so the outer circle follows the checking animation.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

/** Checking: the box's outer circle dips and comes back. */
public class CheckBoxScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxScaleListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.checkBox.outerScale = (Float) animator.getAnimatedValue();
        this.checkBox.postInvalidate();
    }
}
