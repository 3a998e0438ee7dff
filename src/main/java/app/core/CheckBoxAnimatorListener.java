/*
 * Copies each animation frame's value into the check box's outerScale and requests a redraw, so
 * the outer scale follows the animator; the cast needs an animator that produces Float values.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

public class CheckBoxAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SmoothCheckBox checkBox;

    public CheckBoxAnimatorListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        checkBox.outerScale = (Float) animation.getAnimatedValue();
        checkBox.postInvalidate();
    }
}
