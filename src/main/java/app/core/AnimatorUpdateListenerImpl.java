/*
 * Drives the result screen's bottom banner from an animator: on each frame it sets the banner's
 * vertical offset to the animator's current value. That value must be an Integer, or the cast
 * throws.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class AnimatorUpdateListenerImpl implements ValueAnimator.AnimatorUpdateListener {
    public final BoostResultActivity activity;

    public AnimatorUpdateListenerImpl(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.bottomBanner.setTranslationY((Integer) animation.getAnimatedValue());
    }
}
