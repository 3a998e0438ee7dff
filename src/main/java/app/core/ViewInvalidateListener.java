/*
 * Keeps only the view and calls invalidate on it from each update callback, which runs on the
 * thread whose looper drives the animator.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Invalidates the view on every animation update.
 */
public class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewInvalidateListener(FabTransformationBehavior  fabTransformationBehavior, View view){
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.invalidate();
    }
}
