/*
 * Receives the load, click and error callbacks for one native banner ad request and turns them
 * into that request's result. On load it measures the time since the request started and updates
 * stored timestamps. It wraps the ad, completes the request, keeps the wrapper in the shared
 * holder so later clicks reach it, and reports success to every registered reporter. On error it
 * maps the platform's error to an internal error, completes the request with a failure and reports
 * the message to every reporter.
 */
package app.core;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookAdListener implements NativeAdListener {

    public final FacebookNativeBannerChannel request;

    /**
     * Wall-clock milliseconds when loading began; both success and error report the difference to
     * now as the load duration.
     */
    public final long startTime;

    public final NativeBannerAd bannerAd;

    /**
     * Shared slot that receives the wrapped ad on load; onAdClicked reads it back to forward
     * clicks.
     */
    public final ValueHolder2 adHolder;
    public FacebookAdListener(FacebookNativeBannerChannel request, long startTime, NativeBannerAd ad, ValueHolder2 adHolder) {
        this.request = request;
        this.startTime = startTime;
        bannerAd = ad;
        this.adHolder = adHolder;
    }

    @Override
    public void onAdLoaded(final   com.facebook.ads.Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        final long elapsed = System.currentTimeMillis() - startTime;
        final AdRequestState request = this.request;
        String requestId = request.requestId;
        Context context = request.context;
        Object prefs = AdPrefs.INSTANCE;
        // Seconds value kept in the library's preferences and read as 0 when absent, so the first
        // load always writes now plus one day.
        int fidTime = context.getSharedPreferences("adext_lib_prefs", 0).getInt("fid_time", 0);
        int nowSeconds = (int) (System.currentTimeMillis() / 1000);
        // Push the stored time one day ahead once it has passed
        if (nowSeconds > fidTime) {
            AdPrefs.putInt(request.context, "fid_time", nowSeconds + 86400);
        }
        AdPrefs.recordLoad(request.context);
        AdPrefs.putLong(request.context, "fb_success_t", System.currentTimeMillis());
        LoadedAd loadedAd = new FacebookBannerAd(request.context, request.config.placementName, bannerAd);
        this.request.complete(loadedAd);
        this.adHolder.value = loadedAd;
        Iterable listeners = ListenerRegistry.listeners;
        Intrinsics.checkNotNullExpressionValue(listeners, "NSAdNetwork.getAdChannelEventReporters()");

        for (AdChannelEventReporter listener : (Iterable<AdChannelEventReporter>) listeners) {
            listener.reportSuccess(request.config.placementName, request.platform, AdNetwork.FB,
                    request.format, loadedAd.uuid, elapsed, request.sequence);
        }
    }

    @Override
    public void onAdClicked(  final  com.facebook.ads.Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "wrapper");
        // Stays null until onAdLoaded has stored a wrapper, so a click before a successful load
        // does nothing.
        LoadedAd clickedAd = (FacebookBannerAd) adHolder.value;
        if (clickedAd != null) {
            clickedAd.notifyClicked();
        }
    }

    @Override
    public void onLoggingImpression(  final  com.facebook.ads.Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public void onMediaDownloaded(final   com.facebook.ads.Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public void onError(final  com.facebook.ads.Ad ad, final AdError adError) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adError, "adError");
        final long elapsed = System.currentTimeMillis() - startTime;

        AdError2 innerError;
        final AdRequestState request = this.request;
        // Known platform errors map to fixed internal errors. Any other error becomes a new
        // internal error whose text holds the platform code and message.
        if (Intrinsics.areEqual(adError, AdError.NO_FILL)) {
            innerError = AdError2.noFill;
        } else if (Intrinsics.areEqual(adError, AdError.LOAD_TOO_FREQUENTLY)) {
            innerError = AdError2.reloadedTooFrequently;
        } else if (Intrinsics.areEqual(adError, AdError.INTERNAL_ERROR)) {
            AdError2.Factory factory = AdError2.factory;
            innerError = AdError2.internalError;
        } else if (Intrinsics.areEqual(adError, AdError.NETWORK_ERROR)) {
            innerError = AdError2.networkError;
        } else if (Intrinsics.areEqual(adError, AdError.SERVER_ERROR)) {
            AdError2.Factory factory = AdError2.factory;
            innerError = AdError2.serverError;
        } else {

            // For example, code 1234 with message x gives the text fbnat error(1234) x.
            String errMsg = ViewLogUtils.newBuilderWith("fbnat error(")
                    .append(adError.getErrorCode()).append(") ").append(adError.getErrorMessage()).toString();
            innerError = AdError2.factory.create(errMsg);
        }

        // A failure completes the request through the same call as a successful load, with the
        // mapped error wrapped in a failure value.
        request.complete(AppHelper.createFailure(new AdLoadFailure(innerError)));

        Iterable listeners = ListenerRegistry.listeners;
        Intrinsics.checkNotNullExpressionValue(listeners, "NSAdNetwork.getAdChannelEventReporters()");

        for (AdChannelEventReporter listener : (Iterable<AdChannelEventReporter>) listeners) {
            AdRequestState requestState = request;

            AdPlatform platform = request.platform;

            final AdFormat format = request.format;
            final String message = adError.getErrorMessage();
            Intrinsics.checkNotNullExpressionValue(message, "adError.errorMessage");
            // Unlike the success report, this one names no ad network and passes the platform's
            // raw message rather than the mapped error.
            listener.reportError(requestState.config.placementName, platform, format,
                    message, elapsed, this.request.sequence);
        }

    }
}
