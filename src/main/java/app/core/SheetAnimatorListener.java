/*
 * Forwards each animation frame to the behavior's animatedShape as its progress, and does nothing
 * while that shape is null.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

public class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SymmetryBottomSheetBehavior behavior;

    public SheetAnimatorListener(SymmetryBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects Float animated values; any other type throws ClassCastException.
        float value = (Float) valueAnimator.getAnimatedValue();
        if (behavior.animatedShape != null) {
            behavior.animatedShape.setProgress(value);
        }
    }


}
