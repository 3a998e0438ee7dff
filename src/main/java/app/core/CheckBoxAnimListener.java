/*
 * Animator callback for a SmoothCheckBox. Each frame copies the animated Float into innerScale,
 * recomputes currentColor from it and requests a redraw.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

public class CheckBoxAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxAnimListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.checkBox.innerScale = (Float) animator.getAnimatedValue();
        SmoothCheckBox box = this.checkBox;
        // The blend weight is 1 - innerScale, so innerScale 1 gives weight 0 and innerScale 0
        // gives weight 1.
        box.currentColor = SmoothCheckBox.blendColors(box.checkmarkColor, box.checkedColor, 1.0F - box.innerScale);
        this.checkBox.postInvalidate();
    }
}
