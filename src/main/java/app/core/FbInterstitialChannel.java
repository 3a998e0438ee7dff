/*
 * Loads interstitial ads through the Facebook Audience Network SDK and reports each step. loadAd
 * first checks connectivity. It then launches a coroutine block on the IO dispatcher, which picks
 * an ad id, creates an InterstitialAd with its own FbInterstitialListener, starts the load and
 * tells each registered reporter that a request was made. The listener turns SDK callbacks into
 * one result for channel.notifyResult: a FbLoadedAd on success, or a failure wrapping a mapped
 * AdError2. It also reports the load or failure with the time elapsed. Once an ad has loaded,
 * display, dismiss and click callbacks are forwarded to it.
 */
package app.core;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FbInterstitialChannel extends InterstitialAdChannel<FbLoadedAd> {

    /**
     * One listener is created per load request, so requestTime, taken with
     * System.currentTimeMillis just before loading, belongs to exactly that request.
     */
    public static final class FbInterstitialListener implements InterstitialAdListener {

        public final FbInterstitialChannel channel;
        public final InterstitialAd interstitialAd;
        public final long requestTime;

        /**
         * Stays null until onAdLoaded runs, so display, dismiss and click callbacks that arrive
         * earlier are ignored.
         */
        public FbLoadedAd result;

        public FbInterstitialListener(FbInterstitialChannel adChannel, InterstitialAd interstitialAd, long requestTime) {
            Intrinsics.checkNotNullParameter(adChannel, "adChannel");
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            this.channel = adChannel;
            this.interstitialAd = interstitialAd;
            this.requestTime = requestTime;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            LoadedAd listener = result;
            if (listener != null) {
                listener.onDisplayed();
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            LoadedAd listener = result;
            if (listener != null) {
                listener.onDismissed();
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            Intrinsics.checkNotNullParameter(adError, "adError");
            // The load duration is measured in wall-clock milliseconds from the request to the
            // failure callback.
            long loadDuration = System.currentTimeMillis() - requestTime;
            AdError2 error;
            // Five known SDK error constants map to the shared AdError2 values. Any other error
            // becomes a custom error whose text carries the SDK code and message.
            if (Intrinsics.areEqual(adError, AdError.NO_FILL)) {
                error = AdError2.noFill;
            } else if (Intrinsics.areEqual(adError, AdError.LOAD_TOO_FREQUENTLY)) {
                error = AdError2.reloadedTooFrequently;
            } else if (Intrinsics.areEqual(adError, AdError.INTERNAL_ERROR)) {
                error = AdError2.internalError;
            } else if (Intrinsics.areEqual(adError, AdError.NETWORK_ERROR)) {
                error = AdError2.networkError;
            } else if (Intrinsics.areEqual(adError, AdError.SERVER_ERROR)) {
                error = AdError2.serverError;
            } else {
                error = AdError2.factory.create("fbnat error(" + adError.getErrorCode() + ") " + adError.getErrorMessage());
            }

            // The channel receives the mapped error wrapped as a failure. The reporters below
            // receive the raw SDK message instead.
            channel.notifyResult(AppHelper.failureResult(new AdLoadException(error)));
            Iterable<AdChannelEventReporter> listeners = ListenerRegistry.listeners;
            Intrinsics.checkNotNullExpressionValue(listeners, "NSAdNetwork.getAdChannelEventReporters()");

            Iterator<AdChannelEventReporter> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                AdChannelEventReporter reporter = iterator.next();
                AdRequestState state = channel;
                String pid = state.config.pid;
                AdPlatform platform = state.platform;
                AdFormat format = state.format;
                String errorMessage = adError.getErrorMessage();
                Intrinsics.checkNotNullExpressionValue(errorMessage, "adError.errorMessage");
                reporter.reportFailed(pid, platform, format, errorMessage, loadDuration, channel.extras);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");

            // Wraps the same InterstitialAd instance that finished loading, together with the
            // channel's context and pid.
            FbLoadedAd result = new FbLoadedAd(this.channel.context, this.channel.config.pid, this.interstitialAd);

            this.channel.notifyResult(result);
            // The loaded ad is stored after the channel is notified. Display, dismiss and click
            // callbacks from this point on reach it.
            this.result = result;
            long duration = System.currentTimeMillis() - this.requestTime;

            Iterable<AdChannelEventReporter> listeners = ListenerRegistry.listeners;
            Intrinsics.checkNotNullExpressionValue(listeners, "NSAdNetwork.getAdChannelEventReporters()");

            Iterator<AdChannelEventReporter> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                AdChannelEventReporter reporter = iterator.next();
                // Load reports also carry the network constant AdNetwork.FB, the loaded ad's id
                // and the measured duration.
                reporter.reportLoaded(this.channel.config.pid, this.channel.platform, AdNetwork.FB, this.channel.format, result.id, duration, this.channel.extras);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");

            LoadedAd listener = result;
            if (listener != null) {
                listener.onClicked();
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Impression callbacks are accepted but not forwarded or reported.
            Intrinsics.checkNotNullParameter(ad, "ad");
        }
    }

    /**
     * A round-robin counter over the configured ad ids, increased on every load. With three ids,
     * loads 0, 1, 2 and 3 use ids 0, 1, 2 and 0.
     */
    public int nextAdIndex;

    public FbInterstitialChannel(Context context, AdChannelConfig config, long timeout, int depth) {
        super(context,
                config,
                timeout,
                AdPlatform.FB,
                depth);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "sid");
    }

    @Override
    public void loadAd() {
        // When offline, the channel fails at once with a network error, and no coroutine, SDK
        // request or request report happens.
        if (!NetworkChecker.isNetworkAvailable(this.context)) {
            notifyResult(AppHelper.failureResult(new AdLoadException(AdError2.networkError)));
            return;
        }

        // Coroutine body: picks the next ad id, starts the load and reports the request.
        final class LoadAdBlock extends SuspendBlock implements Function2 {

            public LoadAdBlock(Callback completion) {
                super(2, completion);
            }

            /**
             * Runs the same load-and-report steps as invokeSuspend, directly on the caller,
             * without creating a new block.
             */
            @Override
            public final Object invoke(Object value, Object completionObject) {
                Callback completion = (Callback) completionObject;
                Intrinsics.checkNotNullParameter(completion, "completion");
                FbInterstitialChannel channel = FbInterstitialChannel.this;
                completion.getContext();
                UnitValue unit = UnitValue.INSTANCE;
                AppHelper.throwOnFailure(unit);
                List adIds = AppHelper.singletonListOf(channel.config.adId);
                // The post-increment moves the counter forward, so the next load takes the
                // following id.
                String adId = (String) adIds.get(channel.nextAdIndex++ % adIds.size());
                InterstitialAd interstitialAd = new InterstitialAd(channel.context, adId);
                long loadTime = System.currentTimeMillis();

                // The listener is attached in the load config before loading starts, so every SDK
                // callback for this request reaches it.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FbInterstitialListener(channel, interstitialAd, loadTime)).build_2());

                Iterable<AdChannelEventReporter> reporters = ListenerRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");

                Iterator<AdChannelEventReporter> iterator = reporters.iterator();

                while (iterator.hasNext()) {
                    AdChannelEventReporter reporter = iterator.next();
                    // Reporters learn of the request only after the SDK load has been started.
                    reporter.reportRequest(channel.config.pid, channel.platform, channel.format);
                }

                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine resumed with a failure, before any ad is requested.
                AppHelper.throwOnFailure(result);
                FbInterstitialChannel channel = FbInterstitialChannel.this;
                List adIds = AppHelper.singletonListOf(channel.config.adId);
                String adId = (String) adIds.get(channel.nextAdIndex++ % adIds.size());
                InterstitialAd interstitialAd = new InterstitialAd(channel.context, adId);
                long loadTime = System.currentTimeMillis();

                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FbInterstitialListener(channel, interstitialAd, loadTime)).build_2());

                Iterable<AdChannelEventReporter> reporters = ListenerRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");

                Iterator<AdChannelEventReporter> iterator = reporters.iterator();

                while (iterator.hasNext()) {
                    AdChannelEventReporter reporter = iterator.next();
                    reporter.reportRequest(channel.config.pid, channel.platform, channel.format);
                }

                return UnitValue.INSTANCE;
            }

            @Override
            public final Callback<UnitValue> create(Object value, Callback<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Callback<UnitValue>) (Callback) new LoadAdBlock(completion);
            }
        }

        // The block runs on Dispatchers.IO and starts with a null completion.
        AppHelperCoroutines.launchCoroutine(DefaultDispatcherProvider.INSTANCE, Dispatchers.IO, null, new LoadAdBlock(null), 2, null);
    }
}
