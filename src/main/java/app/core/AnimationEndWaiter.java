/*
 * Runnable that polls the activity's isActivityReady flag every 20 ms on whatever thread runs it.
 * Once the flag is true, it sends the activity's slide animator, if one exists, to the UI handler
 * as message 5.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class AnimationEndWaiter implements Runnable {
    public final BoostResultActivity activity;

    public AnimationEndWaiter(BoostResultActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // There is no timeout: the loop ends only once isActivityReady reads true.
        while (!activity.isActivityReady) {
            SystemClock.sleep(20);
        }
        ValueAnimator slideAnimator = activity.slideAnimator;
        if (slideAnimator != null) activity.uiHandler.obtainMessage(5, slideAnimator).sendToTarget();
    }
}
