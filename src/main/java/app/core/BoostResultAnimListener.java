/*
 * Listens to an animation and, when it finishes, swaps the activity's rocket view for its rocket
 * layer and schedules later work on the activity's UI handler. Start, cancel and repeat callbacks
 * change no state.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class BoostResultAnimListener implements Animator.AnimatorListener {

    public final
    BoostResultActivity activity;

    public BoostResultAnimListener(BoostResultActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        String tag = BoostResultActivity.TAG;
        boolean debugEnabled = CleanApp.debugEnabled;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.rocketView.setVisibility(View.GONE);
        this.activity.rocketLayer.setVisibility(View.VISIBLE);
        // The delay is the activity's waitTime plus two seconds, so a waitTime of 1000 ms posts
        // message 22 after 3000 ms; the delay is read when the animation ends, not when the
        // listener is built.
        this.activity.uiHandler.sendEmptyMessageDelayed(22, this.activity.waitTime + 2000L);
        BoostResultActivity.bounceScanLine(this.activity, 500L, 1);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
