/*
 * Waits for an animator to finish, then plays an animation resource on the net speed activity's
 * prompt view and makes the view visible. The start, cancel and repeat events do nothing.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;

public class NetSpeedAnimatorListener implements Animator.AnimatorListener {

    public final NetSpeedActivity activity;

    public NetSpeedAnimatorListener(NetSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator also reaches this method, because Animator.cancel reports the end
        // right after the cancel.
        Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.a2);
        // This overrides any duration set in the resource, so the animation always runs for 800
        // ms.
        rotate.setDuration(800);
        activity.promptView.startAnimation(rotate);
        activity.promptView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
