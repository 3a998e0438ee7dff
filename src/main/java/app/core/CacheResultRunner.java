/*
 * Runnable that waits for a CacheResultActivity to report it is animating and then posts the
 * activity's slide animator to that activity's handler as message 5.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class CacheResultRunner implements Runnable {
    public final CacheResultActivity activity;

    public CacheResultRunner(CacheResultActivity activity2) {
        this.activity = activity2;
    }

    // Waits until the activity is ready, then hands the animator to its handler.
    @Override
    public void run() {
        // Polls every 20 ms and blocks the running thread until isAnimating becomes true, so it
        // must not run on the thread that sets that flag; an interrupt is only printed and the
        // loop keeps waiting.
        while (!this.activity.isAnimating) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ValueAnimator slideAnimator = this.activity.slideAnimator;
        // With no animator nothing is posted, and the runnable simply ends.
        if (slideAnimator != null) {
            this.activity.handler.obtainMessage(5, slideAnimator).sendToTarget();
        }
    }
}
