/*
 * Only the end callback acts. Animator also calls onAnimationEnd after a cancel, so a cancelled
 * animation still opens the result page with code 0.
 */
package app.core;

import android.animation.Animator;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

// The caches were cleaned moments ago: after the short progress animation the result page opens.
public class AnimEndListener implements Animator.AnimatorListener {
    public final SysCacheClearActivity activity;

    public AnimEndListener(SysCacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing opens once the activity is finishing, so no page starts from a screen that is
        // closing.
        if (!activity.isFinishing()) {
            activity.openResultPage(0);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
