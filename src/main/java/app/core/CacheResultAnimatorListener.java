/*
 * Update listener that mirrors an integer animated value onto the activity's footer view, as
 * rotation in degrees and as alpha.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class CacheResultAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CacheResultActivity activity;

    public CacheResultAnimatorListener(CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int iIntValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.activity.footerView.setRotation(iIntValue);
        // Alpha is the value divided by 45, so 0 gives 0, 9 gives 0.2 and 45 gives 1.0.
        this.activity.footerView.setAlpha(((float) iIntValue) / 45.0f);
    }
}
