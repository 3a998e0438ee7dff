/*
 * Animator listener that acts only when the animation ends. Unless the activity is finishing, it
 * stops and clears the pulse animation, marks the activity as returning, sets the R.id.adp text to
 * R.string.x7 and shrinks the content view to zero scale. The shrink waits 200 ms, runs for 400 ms
 * with acceleration, and passes its end to UnLockBoostAnimationListener.
 */
package app.core;

import android.animation.Animator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;

public class UnlockBoostAnimatorListener implements Animator.AnimatorListener {
    public final UnLockBoostActivity activity;

    public UnlockBoostAnimatorListener(UnLockBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Returns early so the views of an activity that is already finishing are not touched.
        if (this.activity.isFinishing()) {
            return;
        }
        if (this.activity.pulseAnimation != null) {
            this.activity.pulseAnimation.cancel();
            this.activity.contentView.clearAnimation();
            // Clearing the reference means a repeated end callback will not cancel or clear the
            // animation again.
            this.activity.pulseAnimation = null;
        }
        this.activity.isReturning = true;
        ((TextView) this.activity.findViewById(R.id.adp)).setText(R.string.x7);
        // The scale reaches zero about 600 ms after this callback: 200 ms delay plus 400 ms
        // duration.
        this.activity.contentView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(400L).setInterpolator(new AccelerateInterpolator()).setListener(new UnLockBoostAnimationListener(this.activity)).setStartDelay(200L).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
