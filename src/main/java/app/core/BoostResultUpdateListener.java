package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

// Turns the detail panel in with the check animation of the result header.
public class BoostResultUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BoostResultActivity activity;

    public BoostResultUpdateListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        activity.detailPanel.setRotation(value);
        activity.detailPanel.setAlpha(value / 45.0f);
    }
}
