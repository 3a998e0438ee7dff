/*
 * Drives a two-stage result animation for CacheResultActivity. When the animator it listens to
 * starts, the activity's scroll header is made visible. When it ends, a set of views is shown or
 * hidden according to the activity's returned flag, and then a second animation is launched that
 * counts from 0 to 45. That follow-up hands its updates and its end to two further listener
 * classes bound to the same activity, so the stages run in this order.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class AnimationEndListener implements Animator.AnimatorListener {

    public final CacheResultActivity activity;

    public AnimationEndListener(CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.scrollHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CacheResultActivity activity = this.activity;
        // The returned flag picks which views appear: when it is set, afa and afc are hidden and
        // afb is shown; otherwise afa and afc are shown and afb is left as it was.
        if (activity.returned) {
            TargetBuilder textBinder = activity.textBinder;
            // TargetBuilder acts on whatever view was last selected, so each select must come
            // before its setVisibility.
            textBinder.select(R.id.afa);
            textBinder.setVisibility(View.GONE);
            TargetBuilder textBinder1 = this.activity.textBinder;
            textBinder1.select(R.id.afc);
            textBinder1.setVisibility(View.GONE);
            TargetBuilder textBinder2 = this.activity.textBinder;
            textBinder2.select(R.id.afb);
            textBinder2.setVisibility(View.VISIBLE);
        }
        else {
            TargetBuilder textBinder = activity.textBinder;
            textBinder.select(R.id.afa);
            textBinder.setVisibility(View.VISIBLE);
            TargetBuilder textBinder1 = this.activity.textBinder;
            textBinder1.select(R.id.afc);
            textBinder1.setVisibility(View.VISIBLE);
        }
        CacheResultActivity activity2 = this.activity;
        // Android also calls onAnimationEnd after a cancel, so this follow-up starts whether the
        // first animation finished or was cancelled. OvershootInterpolator with tension 5 pushes
        // intermediate values past 45 before settling, which gives a bounce over 500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, 45);
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator(5));
        animator.addUpdateListener(new CacheResultAnimatorListener(activity2));
        animator.addListener(new CacheResultAnimationListener(activity2));
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
