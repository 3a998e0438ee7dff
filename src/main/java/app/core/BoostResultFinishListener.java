package app.core;

import android.animation.Animator;
import android.view.View;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

// When the check animation of the result header ends, the header gives way to the result list (message 20).
public class BoostResultFinishListener implements Animator.AnimatorListener {
    public final BoostResultActivity activity;

    public BoostResultFinishListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.detailPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.uiHandler.sendEmptyMessage(20);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
