package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

// Slides the bottom bar of the cache result page with the animator.
public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CacheResultActivity activity;

    public OffsetUpdateListener(CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.bottomBar.setTranslationY((Integer) animation.getAnimatedValue());
    }
}
