/*
 * Timer task that first moves lineEndY down to gridBottom and then moves lineEndX across to
 * gridRight, by step on each run. It uses postInvalidate so the redraw request is safe from the
 * timer thread. When both ends reach their limits, it cancels and clears the view's timer and task
 * and resets lineEndsFixed.
 */
package app.core;

import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.locker.view.LockAnimationView;

import java.util.TimerTask;

public class LockAnimationTask extends TimerTask {

    public final LockAnimationView view;
    public final float step;

    public LockAnimationTask(LockAnimationView lockAnimationView, float f) {
        this.view = lockAnimationView;
        this.step = f;
    }

    @Override
    public void run() {
        if (this.view.lineEndY < this.view.gridBottom) {
            this.view.lineEndY += this.step;
            // Clamped so the last step lands exactly on the limit. For example, 95 with step 10
            // and bottom 100 becomes 100, not 105.
            if (this.view.lineEndY > this.view.gridBottom) {
                this.view.lineEndY = this.view.gridBottom;
            }
            this.view.postInvalidate();
        } else {
            if (this.view.lineEndX < this.view.gridRight) {
                // Pauses the timer thread for 100 ms once, before the first horizontal step.
                // animating records that this pause has already happened.
                if (!this.view.animating) {
                    SystemClock.sleep(100L);
                    this.view.animating = true;
                }
                this.view.lineEndX += this.step;
                if (this.view.lineEndX > this.view.gridRight) {
                    this.view.lineEndX = this.view.gridRight;
                }
                this.view.postInvalidate();
                return;
            }
            this.view.animTimer.cancel();
            this.view.animTimer = null;
            this.view.animTask.cancel();
            this.view.animTask = null;
            this.view.lineEndsFixed = false;
        }
    }
}
