/*
 * Animation listener for the battery saver scan screen. While the scan is unfinished, each
 * animation end restarts the slide, so it repeats until scanFinished is set. After the scan, it
 * either shows the result or starts boosting. Then it either hides both views or swaps the
 * container for the content view. The host is cast to BatterySaverActivity, so any other host
 * throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

public class SlideOutAnimationListener implements Animation.AnimationListener {
    public final BatterySaverHost activity;
    public final View primaryView;
    public final View secondaryView;
    public final TranslateAnimation slideAnimation;

    public SlideOutAnimationListener(BatterySaverHost scanProgressActivity, View view, View secondView, TranslateAnimation translateAnimation) {
        this.activity = scanProgressActivity;
        this.primaryView = view;
        this.secondaryView = secondView;
        this.slideAnimation = translateAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (!this.activity.scanFinished) {
            // 0 and 8 are View.VISIBLE and View.GONE: the primary view is shown and the secondary
            // hidden before the slide restarts.
            this.primaryView.setVisibility(0);
            this.secondaryView.setVisibility(8);
            this.primaryView.startAnimation(this.slideAnimation);
            return;
        }
        // An empty app list shows the result with 0 unless in inline mode. A non-empty list starts
        // the boost when either boostOnlyMode or resumeMode is set.
        if (((BatterySaverActivity) this.activity).appList.size() == 0) {
            if (!((BatterySaverActivity) this.activity).inlineMode) {
                ((BatterySaverActivity) this.activity).showResultAndFinish(0);
            }
        } else if (((BatterySaverActivity) this.activity).boostOnlyMode) {
            ((BatterySaverActivity) this.activity).startBoost();
        } else if (((BatterySaverActivity) this.activity).resumeMode) {
            ((BatterySaverActivity) this.activity).startBoost();
        }
        BatterySaverActivity batterySaverActivity = (BatterySaverActivity) this.activity;
        boolean hideAll = false;
        // Both views are hidden only outside inline mode when the app list is null or empty.
        // Otherwise the container is hidden and the content view shown.
        if (!batterySaverActivity.inlineMode ? batterySaverActivity.appList == null || batterySaverActivity.appList.size() == 0 : false) {
            hideAll = true;
        }
        if (hideAll) {
            this.primaryView.setVisibility(8);
            this.secondaryView.setVisibility(8);
            return;
        }
        this.activity.container.setVisibility(8);
        this.activity.contentView.setVisibility(0);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
