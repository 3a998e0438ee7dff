/*
 * Chains two animations: when the watched animation ends, it shows showView, sets hideView to GONE
 * so it leaves the layout, and starts the stored TranslateAnimation on showView. The start and
 * repeat callbacks do nothing.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimationListener implements Animation.AnimationListener {
    public final View showView;

    public final TranslateAnimation animation;

    public final View hideView;

    public SlideAnimationListener(BatterySaverHost scanProgressActivity, View showView, View hideView, TranslateAnimation animation) {
        this.showView = showView;
        this.hideView = hideView;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes before the slide starts, so the incoming view is already visible when
        // it begins moving.
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
        showView.startAnimation(this.animation);
    }
}
