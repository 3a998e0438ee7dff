/*
 * One-shot pre-draw hook that shows a native ad on the splash screen. On its first pre-draw it
 * unregisters itself, inflates one of two ad layouts depending on the ad's network, binds each ad
 * sub-view and adds the holder's rendered view to the fragment's container. It then resizes and
 * fades that container into view over one second. A listener on the transition hands control to
 * the fragment's splash progress.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.transition.TransitionSet;

import androidx.transition.TransitionManager;

import androidx.transition.Fade;

import androidx.transition.ChangeBounds;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;

public class NativeAdPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SplashFragment fragment;

    public final NativeAdViewHolder ad;

    public NativeAdPreDrawListener(SplashFragment splashFragment, NativeAdViewHolder adViewHolder) {
        this.fragment = splashFragment;
        this.ad = adViewHolder;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed first because the view tree dispatches pre-draw on every frame;
        // otherwise the inflation and transition would repeat.
        this.fragment.requireView().getViewTreeObserver().removeOnPreDrawListener(this);
        SplashFragment splashFragment = this.fragment;
        NativeAdViewHolder adViewHolder = this.ad;
        TransitionSet transition = new TransitionSet();
        transition.addTransition(new ChangeBounds());
        transition.addTransition(new Fade(Fade.IN));
        LayoutInflater layoutInflater = splashFragment.getLayoutInflater();
        // Ads whose format is the FB network get their own layout, and all other networks share
        // the second one. The layout is inflated without attaching, because the view returned by
        // the holder is what gets added below.
        NSNativeAdView nSNativeAdView = adViewHolder.getFormat() == AdNetwork.FB ? (NSNativeAdView) layoutInflater.inflate(R.layout.gy, splashFragment.adContainer, false) : (NSNativeAdView) layoutInflater.inflate(R.layout.gx, splashFragment.adContainer, false);
        FrameLayout frameLayout = splashFragment.adContainer;
        nSNativeAdView.mediaView = (NSMediaView) nSNativeAdView.findViewById(R.id.bo);
        nSNativeAdView.titleView = (TextView) nSNativeAdView.findViewById(R.id.bm);
        nSNativeAdView.iconView = nSNativeAdView.findViewById(R.id.ad_icon);
        nSNativeAdView.bodyView = (TextView) nSNativeAdView.findViewById(R.id.bb);
        nSNativeAdView.adChoicesView = (NSAdChoicesView) nSNativeAdView.findViewById(R.id.a2_);
        nSNativeAdView.callToActionView = (TextView) nSNativeAdView.findViewById(R.id.bc);
        nSNativeAdView.socialContextView = (TextView) nSNativeAdView.findViewById(R.id.bt);
        nSNativeAdView.sponsorLabelView = (TextView) nSNativeAdView.findViewById(R.id.ad_sponsor_label);
        nSNativeAdView.advertiserView = (TextView) nSNativeAdView.findViewById(R.id.b9);
        frameLayout.addView(adViewHolder.createView(nSNativeAdView));
        splashFragment.adContainer.setTransitionGroup(true);
        transition.setDuration(1000L);
        transition.addTarget(splashFragment.adContainer);
        transition.addListener(new SplashProgressStarter(splashFragment));
        // The delayed transition must begin before the visibility change so that the change is
        // captured and animated. Returning true lets this frame draw.
        TransitionManager.beginDelayedTransition((ViewGroup) splashFragment.requireView(), transition);
        splashFragment.adContainer.setVisibility(0);
        return true;
    }
}
