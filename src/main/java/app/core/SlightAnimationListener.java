/*
 * Animation listener for PowerBoostSlightActivity: when the animation ends it runs the background
 * view's explode effect with the icon view, then sends message 0 to the activity's handler one
 * second later; start and repeat events are ignored.
 */
package app.core;

import android.view.animation.Animation;

import com.ns.phone.boost.cleaner.app.activity.PowerBoostSlightActivity;

public class SlightAnimationListener implements Animation.AnimationListener {
    public final PowerBoostSlightActivity activity;

    public SlightAnimationListener(PowerBoostSlightActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activity.backgroundView.explode(this.activity.iconView);
        this.activity.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
