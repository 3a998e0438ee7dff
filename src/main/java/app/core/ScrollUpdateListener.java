package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

// Moves the scan line of the cache result header with the animator.
public class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CacheResultActivity activity;

    public ScrollUpdateListener(CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.scrollHeader.setTranslationY((Integer) animation.getAnimatedValue());
    }
}
