package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

/** Unchecking: the inner circle grows back and the colour returns to the unchecked one. */
public class CheckBoxUncheckListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxUncheckListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        SmoothCheckBox box = this.checkBox;
        box.innerScale = (Float) animator.getAnimatedValue();
        box.currentColor = SmoothCheckBox.blendColors(box.checkedColor, box.uncheckedColor, box.innerScale);
        box.postInvalidate();
    }
}
