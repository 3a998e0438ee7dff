/*
 * Drives the spinner's cycle from animation callbacks. A start resets the rotation count. Each
 * repeat completes the current frame, saves the trims and rotation as the next cycle's starting
 * values, and moves on to the next colour.
 */
package app.core;

import android.animation.Animator;

public class SpinnerAnimatorListener implements Animator.AnimatorListener {
    public final SpinnerView spinner;
    public final SpinnerView.SpinnerState state;

    public SpinnerAnimatorListener(SpinnerView spinner, SpinnerView.SpinnerState state) {
        this.spinner = spinner;
        this.state = state;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        spinner.rotationCount = 0.0F;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        spinner.applyTransformation(1.0f, state, true);
        state.startingStartTrim = state.startTrim;
        state.startingEndTrim = state.endTrim;
        state.startingRotation = state.rotation;
        // Wraps around the colour array; with 3 colours, the index runs 0, 1, 2, 0.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        // A pending finish is used up once: the animation restarts with a 1332 ms duration, the
        // arrow is hidden, and the rotation count is not incremented.
        if (spinner.finishing) {
            spinner.finishing = false;
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            state.setShowArrow(false);
        } else {
            spinner.rotationCount = spinner.rotationCount + 1.0F;
        }
    }
}
