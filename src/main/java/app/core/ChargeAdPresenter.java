/*
 * Fills the charge monitor screen's reveal layout with a native ad taken from the loader, and
 * records when an ad was shown. showAd inflates one of two layouts depending on the ad's network,
 * binds the ad view's child views by id, and swaps the result in for whatever the layout held. The
 * first time it runs, it also makes the layout visible and starts a reveal before the next draw.
 * Premium users get no ad.
 */
package app.core;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;

public class ChargeAdPresenter extends AdLoadListener {

    public final ChargeMonitorActivity activity;
    public final NSAdLoader adLoader;

    public ChargeAdPresenter(ChargeMonitorActivity activity, NSAdLoader adLoader) {
        this.activity = activity;
        this.adLoader = adLoader;
    }

    @Override
    public void recordAdShown() {
        CleanApp app = CleanApp.instance;
        app.lastAdTime = System.currentTimeMillis();
        // Sets the count to 1 on every call rather than adding to it.
        app.adShowCount = 1;
    }

    @Override
    public void showAd() {
        if (CleanApp.isPremium) {
            return;
        }

        NativeAdViewHolder holder = adLoader.getAd();
        NSNativeAdView adView = null;
        ChargeMonitorActivity activity = this.activity;
        boolean active = ChargeMonitorActivity.active;

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Ads from the FB network use their own layout, and every other format shares the second
        // one.
        if (holder.getFormat() == AdNetwork.FB) {
            adView = (NSNativeAdView) layoutInflater.inflate(R.layout.gl, activity.revealLayout, false);
        } else {
            adView = (NSNativeAdView) layoutInflater.inflate(R.layout.gk, activity.revealLayout, false);
        }

        // Clears the previous ad, so only one ad view sits in the layout at a time.
        activity.revealLayout.removeAllViews();
        FrameLayout revealLayout = activity.revealLayout;

        // Each slot is looked up by id in the inflated layout, and findViewById returns null for
        // an id that layout lacks, which leaves that slot null.
        adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
        adView.titleView = (TextView) adView.findViewById(R.id.bm);
        adView.iconView = adView.findViewById(R.id.ad_icon);
        adView.bodyView = (TextView) adView.findViewById(R.id.bb);
        adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
        adView.callToActionView = (TextView) adView.findViewById(R.id.bc);
        adView.socialContextView = (TextView) adView.findViewById(R.id.bt);
        adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
        adView.advertiserView = (TextView) adView.findViewById(R.id.b9);

        revealLayout.addView(holder.createView(adView));

        final CircularRevealFrameLayout revealFrameLayout = activity.revealLayout;
        // The ready flag limits the visibility change and reveal to one run; later calls only
        // replace the ad content.
        if (!activity.ready) {
            // Show the layout once and start the reveal before the next draw
            revealFrameLayout.setVisibility(0);
            revealFrameLayout.getViewTreeObserver().addOnPreDrawListener(new RevealPreDrawListener(activity, revealFrameLayout));
            activity.ready = true;
        }
    }

}
