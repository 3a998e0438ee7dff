/*
 * Adapts a loaded interstitial ad to the BaseAdWrapper contract. The constructor records the load
 * time, forwards the ad's full-screen callbacks to the wrapper's notify methods and listener, and
 * installs the shared paid-event listener. The show method displays the ad and then reports one
 * impression to each reporter in NetworkUtil.listeners. The isExpired method measures age from
 * when this wrapper was built, not from when the ad itself was loaded.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class InterstitialAdWrapper extends BaseAdWrapper<InterstitialAd> {
    public final AdPlatform adPlatform;
    public final AdNetwork adSource;
    public final long loadTime;

    public InterstitialAdWrapper(Context mContext, String sid, InterstitialAd interstitialAd, AdPlatform adPlatform, AdNetwork adSource) {
        super(interstitialAd, sid);
        Preconditions.checkNotNullParameter(mContext, "mContext");
        Preconditions.checkNotNullParameter(sid, "sid");
        Preconditions.checkNotNullParameter(interstitialAd, "interstitialAd");
        Preconditions.checkNotNullParameter(adPlatform, "adPlatform");
        Preconditions.checkNotNullParameter(adSource, "adSource");
        this.adPlatform = adPlatform;
        this.adSource = adSource;
        // Taken at construction: a wrapper built at time t and checked at t plus 31 minutes
        // reports expired.
        this.loadTime = System.currentTimeMillis();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                InterstitialAdWrapper.this.notifyShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                InterstitialAdWrapper.this.notifyDismissed();
            }

            @Override
            public void onAdClicked() {
                InterstitialAdWrapper.this.notifyClicked();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError p0) {
                Preconditions.checkNotNullParameter(p0, "p0");
                // A show failure reaches the listener only when one is set, and no notify method
                // runs for it.
                AdEventListener adEventListener = InterstitialAdWrapper.this.listener;
                if (adEventListener != null) {
                    adEventListener.onShowFailed();
                }
            }
        });
        interstitialAd.setOnPaidEventListener(PaidEventListener.INSTANCE);
    }

    @Override
    public void clear() {
    }

    @Override
    public void release() {
    }

    @Override
    public AdPlatform getAdPlatform() {
        return this.adPlatform;
    }

    @Override
    public AdNetwork getAdSource() {
        return this.adSource;
    }

    /**
     * A loaded ad expires after 30 minutes.
     */
    @Override
    public boolean isExpired() {
        // The test is strictly greater, so exactly 1,800,000 ms after loadTime the ad is still not
        // expired.
        return System.currentTimeMillis() - this.loadTime > TimeUnit.MINUTES.toMillis(30L);
    }

    @Override
    public void show(Activity activity) {
        Preconditions.checkNotNullParameter(activity, "activity");
        this.ad.show(activity);
        // Impressions are reported as soon as show returns, once per reporter in iteration order.
        // A later show failure arrives separately through the callback.
        Iterable reporters = NetworkUtil.listeners;
        Preconditions.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");
        Iterator it2 = reporters.iterator();
        while (it2.hasNext()) {
            ((AdChannelEventReporter) it2.next()).reportImpression(this.sid, this.adPlatform, this.adSource, AdFormat.INTERSTITIAL, this.adData);
        }
    }
}
