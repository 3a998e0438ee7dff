/*
 * Contract for one show or hide animation of an extended floating action button: it builds an
 * AnimatorSet, reports a target width and receives start and listener callbacks.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public interface ExtendedFabStrategy {
    AnimatorSet createAnimator();

    int getTargetWidth();

    boolean isRunning();

    void onAnimationStart(Animator animator);

    void prepareAnimation();

    void hide();

    void setListener(ExtendedFloatingActionButton.lll listener);

    void show();
}
