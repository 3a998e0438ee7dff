/*
 * Drives the result screen of BoostResultActivity around one animation. When the animation starts
 * it shows scanView. When it ends it picks which result cards to show through cardsHelper, then
 * starts a second animation from 0 to 45 over 500 ms. That animation reports to
 * BoostResultUpdateListener on each frame and to BoostResultFinishListener at its end. Cancel and
 * repeat do nothing.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class BoostResultAnimatorListener implements Animator.AnimatorListener {

    public final BoostResultActivity activity;

    public BoostResultAnimatorListener(BoostResultActivity self) {
        activity = self;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.scanView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each select call picks the card that the next setVisibility acts on, so every pair must
        // stay in this order. An empty result hides afa and afc and shows afb; otherwise afa and
        // afc are shown and afb is left as it was.
        if (activity.isEmptyResult) {
            activity.cardsHelper.select(R.id.afa);
            activity.cardsHelper.setVisibility(View.GONE);
            activity.cardsHelper.select(R.id.afc);
            activity.cardsHelper.setVisibility(View.GONE);
            activity.cardsHelper.select(R.id.afb);
            activity.cardsHelper.setVisibility(View.VISIBLE);
        } else {
            activity.cardsHelper.select(R.id.afa);
            activity.cardsHelper.setVisibility(View.VISIBLE);
            activity.cardsHelper.select(R.id.afc);
            activity.cardsHelper.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 45);
        animator.setDuration(500L);
        // A tension of 5 makes the value run past 45 before it settles back.
        animator.setInterpolator(new OvershootInterpolator(5.0F));
        animator.addUpdateListener(new BoostResultUpdateListener(activity));
        animator.addListener(new BoostResultFinishListener(activity));
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
