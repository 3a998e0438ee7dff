/*
 * Loads one AppLovin MAX interstitial for a configured channel and reports the outcome both to the
 * channel's result callback and to every registered AdChannelEventReporter. startLoad needs a
 * current activity from AdManager2.instance; without one it fails at once with an AdSetupException
 * and sends no reports. Otherwise it creates the MaxInterstitialAd, attaches the shared revenue
 * listener and a load listener, starts the load and then reports the request. The load listener
 * maps MAX error codes to AdError2 values on failure, or wraps the loaded ad on success, and both
 * paths measure the time elapsed since startLoad began.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class AppLovinInterstitialLoader extends InterstitialAdChannel<AppLovinInterstitialAd> {
    public AppLovinInterstitialLoader(Context context, AdChannelConfig sid, long loadTimeMs, int placement) {
        super(context, sid, loadTimeMs, AdPlatform.APL, placement);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sid, "sid");
    }

    @Override
    public void startLoad() {
        AdManager2 adNetwork = AdManager2.instance;
        Intrinsics.checkNotNull(adNetwork, "AdNetwork.getAdNetwork()");
        Activity currentActivity = adNetwork.getCurrentActivity();
        // A missing activity ends the attempt with a failure result, because the MAX ad object is
        // built against an activity.
        if (currentActivity == null) {
            notifyResult(AppHelper.failureResult(new AdSetupException("no activity")));
            return;
        }
        String adUnitId = this.channelConfig.adId;
        // The start time is taken before the ad object is created, so the reported times include
        // construction as well as loading.
        long startTime2 = System.currentTimeMillis();
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adUnitId, currentActivity);
        // Paid-revenue events from this ad go to the shared AdRevenueListener.
        maxInterstitialAd.setRevenueListener(AdRevenueListener.INSTANCE);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoadFailed(String str, MaxError maxError) {
                Intrinsics.checkNotNullParameter(maxError, "error");
                long time = System.currentTimeMillis() - startTime2;
                AdRequestState adRequestState = AppLovinInterstitialLoader.this;
                String str2 = adRequestState.adUnitId;
                AdError2 adError;
                // Codes -1009 and -1000 both map to networkError, 204 to noFill and -1001 to
                // timeOut. Any other code becomes a generic error whose message joins code and
                // text with '#'; for example, code 5 with message "x" gives "aplnat load error:
                // 5#x".
                if (maxError.getCode() == -1009) {
                    adError = AdError2.networkError;
                } else if (maxError.getCode() == 204) {
                    adError = AdError2.noFill;
                } else if (maxError.getCode() == -1001) {
                    adError = AdError2.timeOut;
                } else if (maxError.getCode() == -1000) {
                    adError = AdError2.networkError;
                } else {
                    adError = AdError2.factory.create(ViewLogUtils.newBuilderWith("aplnat load error: ").append(maxError.getCode()).append('#')
                            .append(maxError.getMessage()).toString());
                }
                // The channel's result is delivered before the reporters are told, so reporters
                // run after the waiting side has the failure.
                adRequestState.notifyResult(AppHelper.failureResult(new AdErrorException(adError)));
                Iterable<AdChannelEventReporter> adChannelEventReporters = ListenerRegistry.listeners;
                Intrinsics.checkNotNull(adChannelEventReporters, "NSAdNetwork.getAdChannelEventReporters()");
                for (AdChannelEventReporter adChannelEventReporter : adChannelEventReporters) {
                    AdRequestState adRequestState2 = AppLovinInterstitialLoader.this;
                    // Each reporter gets the raw code#message text and the elapsed milliseconds,
                    // not the mapped AdError2.
                    adChannelEventReporter.reportLoadFailed(adRequestState2.channelConfig.pid, adRequestState2.platform, adRequestState2.placement, maxError.getCode() + "#" + maxError.getMessage(), time, adRequestState2.metadata);
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Intrinsics.checkNotNullParameter(maxAd, "ad");
                long time = System.currentTimeMillis() - startTime2;
                maxAd.getWaterfall();
                AdRequestState adRequestState = AppLovinInterstitialLoader.this;
                String str = adRequestState.adUnitId;
                // The wrapper keeps the channel pid, the loaded MaxInterstitialAd and the MaxAd,
                // so the same ad object can be shown later.
                AppLovinInterstitialAd nsAd = new AppLovinInterstitialAd(adRequestState.channelConfig.pid, maxInterstitialAd, maxAd);
                AppLovinInterstitialLoader.this.notifyResult(nsAd);
                Iterable<AdChannelEventReporter> adChannelEventReporters = ListenerRegistry.listeners;
                Intrinsics.checkNotNull(adChannelEventReporters, "NSAdNetwork.getAdChannelEventReporters()");
                for (AdChannelEventReporter adChannelEventReporter : adChannelEventReporters) {
                    AdRequestState adRequestState2 = AppLovinInterstitialLoader.this;
                    String pid = adRequestState2.channelConfig.pid;
                    AdPlatform platform = adRequestState2.platform;
                    AdNetwork adNetwork = nsAd.getNetwork();
                    // The network reported here comes from the wrapped ad, and the ad unit id
                    // comes from the channel config.
                    adChannelEventReporter.reportLoaded(pid, platform, adNetwork, adRequestState2.placement, adRequestState2.channelConfig.adId, time, adRequestState2.metadata);
                }
            }

            // Only the load callbacks act; click, display, display-failure and hide events are
            // ignored by this listener.
            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }
        });
        // Reporters hear about the request only after loadAd has been called.
        maxInterstitialAd.loadAd();
        Iterable<AdChannelEventReporter> adChannelEventReporters = ListenerRegistry.listeners;
        Intrinsics.checkNotNull(adChannelEventReporters, "NSAdNetwork.getAdChannelEventReporters()");
        for (AdChannelEventReporter adChannelEventReporter : adChannelEventReporters) {
            adChannelEventReporter.reportRequested(this.channelConfig.pid, this.platform, this.placement);
        }
    }
}
