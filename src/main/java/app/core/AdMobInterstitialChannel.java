/*
 * Loads an AdMob interstitial for this channel's configured ad unit. If no network is available it
 * delivers a network-error failure right away; otherwise it launches a coroutine that picks an ad
 * unit id, builds a request capped at the G content rating, and starts loading with a callback
 * that carries the request time and id. Every registered event reporter is then notified with the
 * request state. The adIndex counter persists across loads, so each call moves on to the next id.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public final class AdMobInterstitialChannel extends InterstitialAdChannel<InterstitialAdHolder> {
    /**
     * Advances once per load; its value modulo the id list size picks the ad unit, so with two ids
     * loads use index 0, 1, 0 and so on.
     */
    public int adIndex;

    public AdMobInterstitialChannel(Context context, AdChannelConfig sid, long minRequestInterval, int retryType) {
        super(context, sid, minRequestInterval, AdPlatform.AM, retryType);
    }

    @Override
    public void loadAd() {
        // Checked before any coroutine starts, so an offline call fails synchronously and no
        // request is built.
        if (!NetworkChecker.isNetworkAvailable(this.context)) {
            deliver(AppHelper.failureResult(new AdErrorException(AdErrorCode.networkError)));
            return;
        }
        DispatcherProvider dp = DispatcherProvider.DEFAULT;
        DispatcherTags tags = DispatcherTags.tags;
        @CoroutineDebugInfo(c = "com.android.adext.ads.internal.admob.AmInterstitialAdChannel$loadAd$1", f = "AmInterstitialAdChannel.kt", l = {}, m = "invokeSuspend")
        final class LoadAdCoroutine extends BiFunctionCallback implements TwoArgFunction {
            @Override
            public final Object invoke(Object e, Object completion) {
                // Builds a fresh coroutine instance for the completion and runs its body directly.
                return ((LoadAdCoroutine) create(e, (Callback) completion)).invokeSuspend(UnitValue.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                AppHelper.throwOnFailure(result);
                List list = AppHelper.singletonListOf(config.adId);
                // Rotate through the configured ad unit ids
                String id = (String) list.get(AdMobInterstitialChannel.this.adIndex++ % list.size());
                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", "G");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                // Taken just before loading and handed to the callback together with the chosen
                // id.
                long ts = System.currentTimeMillis();

                InterstitialAd.load(context, id, request, new InterstitialLoadCallback(AdMobInterstitialChannel.this, ts, id));
                // InterstitialAd.load returns before the ad arrives, so reporters hear of the
                // request, not its outcome.
                for (AdChannelEventReporter reporter : (Iterable<AdChannelEventReporter>) AdNetwork.adChannelEventReporters) {
                    reporter.report(config.pid, placement, requestState);
                }
                return UnitValue.INSTANCE;
            }

            public LoadAdCoroutine(Callback completion) {
                super(2, completion);
            }

            @Override
            public final Callback<UnitValue> create(Object value, Callback<?> completion) {
                return (Callback<UnitValue>) (Callback) new LoadAdCoroutine(completion);
            }
        }
        // The body runs on the main dispatcher, so both the load call and the reporting happen
        // there.
        AppHelperCoroutines.launchCoroutine(dp, Dispatchers.MAIN, null, new LoadAdCoroutine(null), 2, null);
    }
}
