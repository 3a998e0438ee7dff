/*
 * Serves as the exit animation listener for a snackbar-style bar. When the animation starts, it
 * fades out the message text, and the action button too if that is visible. When the animation
 * ends, it dispatches the bar's dismissal with the stored event code.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class BarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public BarAnimatorListener(BaseTransientBottomBar baseTransientBottomBar, int event) {
        this.bar = baseTransientBottomBar;
        this.dismissEvent = event;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Dismissal is reported only at the end, so the bar stays on screen while its content
        // fades.
        this.bar.dispatchDismiss(this.dismissEvent);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.bar.contentLayout;
        // Alpha is reset to fully opaque so the fade always starts from 1, even if an earlier
        // animation left it lower.
        snackbarContentLayout.messageView.setAlpha(1.0f);
        ViewPropertyAnimator fadeOut = snackbarContentLayout.messageView.animate().alpha(0.0f);
        long duration = 180;
        ViewPropertyAnimator timed = fadeOut.setDuration(duration);
        long delay = 0;
        timed.setStartDelay(delay).start();
        // Zero is View.VISIBLE, so a hidden or gone action view is left untouched.
        if (snackbarContentLayout.actionView.getVisibility() == 0) {
            snackbarContentLayout.actionView.setAlpha(1.0f);
            snackbarContentLayout.actionView.animate().alpha(0.0f).setDuration(duration).setStartDelay(delay).start();
        }
    }
}
