/*
 * Runnable that starts the result screen's four-second rocket animation. It builds a ValueAnimator
 * for the activity's rocket view: RocketEvaluator computes each frame and a
 * BoostResultAnimListener for the same activity receives the lifecycle events.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.view.RocketView;

public class RocketAnimationStarter implements Runnable {

    public final BoostResultActivity activity;

    public RocketAnimationStarter(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BoostResultActivity activity = this.activity;
        RocketView rocketView = activity.rocketView;
        BoostResultAnimListener listener = new BoostResultAnimListener(activity);
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(4000L);
        // With a single object value, ValueAnimator treats it as the end value; each frame's
        // result comes from the RocketEvaluator set below.
        animator.setObjectValues("");
        animator.addListener(listener);
        animator.setEvaluator(new RocketEvaluator(rocketView));
        animator.start();
    }
}
