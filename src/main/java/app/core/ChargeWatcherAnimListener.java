/*
 * Ties an animation's lifecycle to shared fields on ChargeWatcherActivity. At start it clears
 * pendingClose and shows the primary view while hiding the secondary one. At the end it sets
 * pendingClose and stores the current time in lastPausedTime. Only when the activity's mode is 1
 * does it also queue handler messages 1 and 2.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeWatcherAnimListener implements Animation.AnimationListener {
    public ChargeWatcherAnimListener(ChargeWatcherActivity
                                                  chargeWatcherActivity) {
        this.activity = chargeWatcherActivity;
    }

    public final ChargeWatcherActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.pendingClose = true;
        activity.lastPausedTime = System.currentTimeMillis();
        if (activity.mode == 1) {
            // Both messages are queued in this order, and only in mode 1; other modes stop after
            // the two field updates.
            activity.handler.sendEmptyMessage(1);
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.pendingClose = false;
        activity.primaryView.setVisibility(View.VISIBLE);
        activity.secondaryView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
