/*
 * Drives the closing sequence of the cache result screen around an outer animation. When that
 * animation starts, the listener reveals the footer. When it ends, the listener shows the top
 * banner and runs a one-second pulse that scales the banner up and back down while a loaded view
 * animation also plays on it. After the pulse, the banner is hidden and the activity's handler
 * receives message 20. That message is sent either at once or, when an interstitial is shown, from
 * the ad's close callback. Along the way the listener reads and updates several activity fields,
 * such as adEnabled, interstitialShown and animationDone.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class CacheResultAnimationListener implements Animator.AnimatorListener {
    public final CacheResultActivity activity;

    public CacheResultAnimationListener(final CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animator animation) {

        activity.footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {

        activity.topBanner.setVisibility(View.VISIBLE);

        // Keyframes 0, 1, 0 make a grow-then-shrink pulse: the banner has zero size at the start
        // and end of the 1000 ms run and reaches full size halfway through.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        valueAnimator.setDuration(1000L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale;
                // The cast holds because ofFloat supplies each animated value as a boxed Float.
                scale = (Float) valueAnimator.getAnimatedValue();
                activity.topBanner.setScaleX(scale);
                activity.topBanner.setScaleY(scale);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // This view animation is separate from the property scaling driven by the update
                // listener, and both act on the banner at the same time.
                Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.ay);
                activity.topBanner.startAnimation(animation1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                activity.topBanner.setVisibility(View.GONE);
                // An interstitial is attempted only for non-premium users, with ads enabled for
                // this activity and none shown yet; every other case falls through to the plain
                // message 20 at the end.
                if (!CleanApp.isPremium && activity.adEnabled) {
                    if (!activity.interstitialShown) {
                        NSInterstitialAd ad1 = new NSInterstitialAd(activity, ViewLogUtils.appendDecoded(new StringBuilder(), activity.sourceTag, ""));


                        // When an ad is ready, message 20 moves into onAdClosed, so the next step
                        // waits until the user dismisses the ad.
                        if (ad1.isLoaded()) {
                            ad1.setAdListener(new AdListener2() {
                                @Override
                                public void onAdShown() {
                                }

                                @Override
                                public void onAdClosed() {
                                    activity.handler.sendEmptyMessage(20);
                                }
                            });
                            ad1.show(activity);
                            // animationDone becomes true ten seconds after the ad is shown,
                            // whether or not the ad has been closed by then.
                            activity.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.animationDone = true;
                                }
                            }, 10000L);
                            Analytics.trackAdShow(StringDecoder.decode(""), ad1.interstitialAd);

                            // Stores one more than the value updateLaunchCount returns.
                            PrefsHelper2.storePreferenceWithBackup(activity.getApplicationContext(), StringDecoder.decode(""), AppConfigCache.updateLaunchCount() + 1);
                            // Marking the interstitial as shown stops a later run of this listener
                            // on the same activity from showing a second one.
                            activity.interstitialShown = true;
                            activity.scanDuration = 0L;
                            activity.showResumeHint = false;

                            SessionStore.getInstance().recordLaunch();
                            // Report that the interstitial was shown
                            final String source = ViewLogUtils.appendDecoded(new StringBuilder(), activity.sourceTag, "");
                            final String value = Analytics.AdState.SHOWN.name();
                            final String format = Analytics.AdSource.NONE.name();
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode(""), source);
                            bundle.putString(StringDecoder.decode(""), value);
                            bundle.putString(StringDecoder.decode(""), format);
                            Analytics.logEvent(StringDecoder.decode(""), bundle);
                            // Returning here skips the trailing message 20, since onAdClosed sends
                            // it instead.
                            return;
                        } else {
                            // With no loaded ad the flow moves on at once, then logs a FAILED
                            // event using the same three keys as the SHOWN event.
                            activity.handler.sendEmptyMessage(20);
                            // Report that no interstitial was ready
                            final String source = ViewLogUtils.appendDecoded(new StringBuilder(), activity.sourceTag, "");
                            final Application application = Analytics.application;
                            final String value = Analytics.AdState.FAILED.name();
                            final String format = Analytics.AdSource.NONE.name();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString(StringDecoder.decode(""), source);
                            bundle1.putString(StringDecoder.decode(""), value);
                            bundle1.putString(StringDecoder.decode(""), format);
                            Analytics.logEvent(StringDecoder.decode(""), bundle1);
                            // Returning avoids sending message 20 a second time at the end of the
                            // method.
                            return;
                        }
                    }

                }
                // Reached for premium users, when ads are disabled, or when an interstitial was
                // already shown.
                activity.handler.sendEmptyMessage(20);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();

    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
