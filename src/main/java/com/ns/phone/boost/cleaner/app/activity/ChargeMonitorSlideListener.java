/*
 * Middle step of the animation chain. When the spinner rotation from handler message 0 ends, it
 * animates slideView over 800 ms, then hands off to ChargeMonitorFadeListener. The handler
 * argument is not stored.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.view.animation.Animation;
import android.animation.ObjectAnimator;

import app.core.StringDecoder;

public class ChargeMonitorSlideListener implements Animation.AnimationListener {
    public final ChargeMonitorActivity activity;

    public ChargeMonitorSlideListener(ChargeMonitorActivity.ChargeMonitorHandler handler, ChargeMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Not needed
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end value is measured when the rotation ends, after layout; for example, target x
        // 600 and slide x 100 give 500.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(
            activity.slideView,
            StringDecoder.decode(""),
            0.0f,
            activity.targetView.getX() - activity.slideView.getX()
        );
        slideAnimator.setDuration(800L);
        slideAnimator.addListener(new ChargeMonitorFadeListener(this));
        slideAnimator.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Not needed
    }
}
