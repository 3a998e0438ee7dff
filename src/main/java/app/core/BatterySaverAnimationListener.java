/*
 * Chains animations: when the animation it listens to finishes, it plays the three stored object
 * animators at the same time through one shared animator set, while the start, cancel and repeat
 * callbacks do nothing.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

public class BatterySaverAnimationListener implements Animator.AnimatorListener {

    public final AnimatorSet animatorSet;
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;
    public final ObjectAnimator thirdAnimator;

    public BatterySaverAnimationListener(BatterySaverActivity batterySaverActivity, AnimatorSet animatorSet, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator) {
        this.animatorSet = animatorSet;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animatorSet.playTogether(this.firstAnimator, this.secondAnimator, this.thirdAnimator);
        // Starting the set here, inside the end callback, is what makes the three animators follow
        // the watched animation instead of running alongside it.
        this.animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
