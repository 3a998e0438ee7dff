package app.core;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

public class ScaleOutAnimatorListener implements Animator.AnimatorListener {

    public final SplashAdView container;

    public ScaleOutAnimatorListener(SplashAdView container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.container.findViewById(R.id.ko).setVisibility(View.VISIBLE);
        this.container.findViewById(R.id.eo).setVisibility(View.GONE);
        this.container.skipView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(400L).setStartDelay(400L).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            // Once the skip view is scaled in, shows the native ad if one is loaded,
            // otherwise the fallback view or the progress timer.
            @Override
            public void onAnimationEnd(Animator animator) {
                SplashAdView splashView = ScaleOutAnimatorListener.this.container;
                int defaultValue = SplashAdView.DEFAULT_VALUE;
                if (splashView.shouldShowAd() && ScaleOutAnimatorListener.this.container.adLoader.isLoaded()) {
                    ViewGroup adGroup = (ViewGroup) splashView.findViewById(R.id.bg);
                    adGroup.setTransitionGroup(true);
                    adGroup.setVisibility(View.GONE);
                    FrameLayout adFrame = (FrameLayout) splashView.findViewById(R.id.bi);

                    NSNativeAdView nativeAdView = (NSNativeAdView) LayoutInflater.from(splashView.getContext()).inflate(R.layout.gz, adFrame, false);
                    adFrame.removeAllViews();
                    NativeAdViewHolder holder = splashView.adLoader.getAd();
                    if (holder != null) {
                        nativeAdView.mediaView = (NSMediaView) nativeAdView.findViewById(R.id.bo);
                        nativeAdView.titleView = (TextView) nativeAdView.findViewById(R.id.bm);
                        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon);
                        nativeAdView.bodyView = (TextView) nativeAdView.findViewById(R.id.bb);
                        nativeAdView.adChoicesView = (NSAdChoicesView) nativeAdView.findViewById(R.id.a2_);
                        nativeAdView.callToActionView = (TextView) nativeAdView.findViewById(R.id.bc);
                        nativeAdView.advertiserView = (TextView) nativeAdView.findViewById(R.id.bt);
                        nativeAdView.sponsorLabelView = (TextView) nativeAdView.findViewById(R.id.ad_sponsor_label);
                        nativeAdView.labelView = (TextView) nativeAdView.findViewById(R.id.b9);
                        adFrame.addView(holder.createView(nativeAdView));
                        splashView.showViewWithSkip(adGroup, false);
                        long lastShownTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
                        long shownCount = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
                        long previousCount = MessagingUtils.isSameDay(System.currentTimeMillis(), lastShownTime) ? shownCount : 0L;
                        CleanApp.getPrefs().edit()
                                .putLong(StringDecoder.decode(""), System.currentTimeMillis())
                                .putLong(StringDecoder.decode(""), previousCount + 1L).apply();
                    } else {
                        splashView.startProgressTimer();
                    }
                } else if (!splashView.adEnabled) {
                    splashView.startProgressTimer();
                } else {
                    ViewGroup fallbackGroup = (ViewGroup) splashView.findViewById(R.id.ou);
                    fallbackGroup.setTransitionGroup(true);
                    splashView.adController.inflateCard(splashView.stub);
                    fallbackGroup.setVisibility(View.GONE);
                    splashView.showViewWithSkip(fallbackGroup, true);
                }

            }
        }).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
