/*
 * Drives the result screen after an entrance animation. On start it shows the top panel, and on
 * end it shows the header panel and pulses its scale from 0 to 1 and back over one second. When
 * the pulse ends the header is hidden. The screen then sends message 20 to its handler at once,
 * or, for a non-premium user when an ad is allowed and none has been shown yet, it tries an
 * interstitial ad and logs whether it was shown or failed.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class ResultAnimationListener implements Animator.AnimatorListener {
    public final BoostResultActivity activity;

    public ResultAnimationListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.activity.topPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.headerPanel.setVisibility(View.VISIBLE);
        // Three values make the scale reach full size halfway through and fall back to 0 at the
        // end.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f);
        ofFloat.setDuration(1000);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                activity.headerPanel.setScaleX(floatValue);
                activity.headerPanel.setScaleY(floatValue);
            }
        });
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                activity.headerPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.ay));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                activity.headerPanel.setVisibility(View.GONE);
                // Premium users, screens not allowed to show ads, and screens that already showed
                // one skip the ad and go straight to message 20.
                if (CleanApp.isPremium || !activity.canShowAd || activity.adShown) {
                    activity.uiHandler.sendEmptyMessage(20);
                    return;
                }
                final NSInterstitialAd nSInterstitialAd = new NSInterstitialAd(activity, ViewLogUtils.appendTwo(new StringBuilder(), activity.placementId, ""));
                // Only an ad that is already loaded is shown; this code never waits for loading.
                if (nSInterstitialAd.isLoaded()) {
                    // Message 20 is held back until the ad closes, so the screen moves on only
                    // after the ad is dismissed.
                    nSInterstitialAd.setAdListener(new AdListener2() {
                        @Override
                        public void onAdClosed() {
                            activity.uiHandler.sendEmptyMessage(20);
                        }

                        @Override
                        public void onAdShown() {
                        }
                    });
                    nSInterstitialAd.show(activity);
                    Analytics.logEvent(StringDecoder.decode(""), nSInterstitialAd.interstitialAd);
                    // Stores one more than the value returned by AppConfigCache.updateLaunchCount.
                    PrefsHelper2.storePreferenceWithBackup(activity.getApplicationContext(), StringDecoder.decode(""), AppConfigCache.updateLaunchCount() + 1);
                    activity.trackResume = false;
                    // Setting adShown makes the check above skip the ad on any later pass for this
                    // activity.
                    activity.adShown = true;
                    activity.waitTime = 0L;
                    SessionStore.getInstance().recordLaunch();
                    String sb = ViewLogUtils.appendTwo(new StringBuilder(), activity.placementId, "");
                    String name = Analytics.Source.type.name();
                    String name2 = Analytics.Result.result.name();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), sb);
                    bundle.putString(StringDecoder.decode(""), name);
                    bundle.putString(StringDecoder.decode(""), name2);
                    Analytics.logEventWithParams(StringDecoder.decode(""), bundle);
                    return;
                }
                // With no loaded ad the screen moves on at once, and the ad cache's error message
                // is logged along with the placement, source and result names.
                activity.uiHandler.sendEmptyMessage(20);
                Bundle bundle2 = new Bundle();
                bundle2.putString(StringDecoder.decode(""), nSInterstitialAd.adCache.errorMessage);
                String sb2 = ViewLogUtils.appendTwo(new StringBuilder(), activity.placementId, "");
                Application application = Analytics.application;
                String name3 = Analytics.Source.source.name();
                String name4 = Analytics.Result.result.name();
                Bundle bundle3 = new Bundle();
                bundle3.putString(StringDecoder.decode(""), sb2);
                bundle3.putString(StringDecoder.decode(""), name3);
                bundle3.putString(StringDecoder.decode(""), name4);
                // putAll merges the error entry into the event parameters.
                bundle3.putAll(bundle2);
                Analytics.logEventWithParams(StringDecoder.decode(""), bundle3);
            }
        });
        ofFloat.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
