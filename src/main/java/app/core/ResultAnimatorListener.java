/*
 * Drives the activity's topPanel from an integer animator: each update sets rotation to the value
 * and alpha to the value over 45, so 0 gives alpha 0 and 45 gives alpha 1.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class ResultAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BoostResultActivity activity;

    public ResultAnimatorListener(BoostResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws.
        int height = (int) animation.getAnimatedValue();

        activity.topPanel.setRotation(height);

        activity.topPanel.setAlpha(height / 45.0F);
    }
}
