/*
 * When the animation ends, reads the widget's reveal state, sets its radius to Float.MAX_VALUE and
 * writes the state back.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabAnimatorListener extends AnimatorListenerAdapter {
    public final RevealWidget view;

    /**
     * The behavior argument is accepted but never stored.
     */
    public FabAnimatorListener(FabTransformationBehavior behavior, RevealWidget view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RevealWidget.RevealState revealInfo = view.getRevealState();
        revealInfo.radius = Float.MAX_VALUE;
        view.setRevealState(revealInfo);
    }
}
