/*
 * Loads AdMob app-open ads for one configured channel. loadAd checks connectivity first and
 * reports a network failure at once when the device is offline. Otherwise it launches LoadAdTask
 * on the default dispatcher. The task picks an ad unit id, builds a request limited to G-rated
 * content, starts AppOpenAd.load with a callback that gets the start time and id, and then
 * notifies every registered event reporter that a load was requested. adIndex is the only state
 * kept between loads.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AdMobAppOpenChannel extends BaseAdChannel<AppOpenAdApi> {
    /**
     * Incremented once per load attempt. Its remainder modulo the id list size selects which ad
     * unit id the request uses.
     */
    public int adIndex;

    public AdMobAppOpenChannel(Context context, AdChannelConfig adChannelConfig, long j, int i) {
        super(context, adChannelConfig, j, i, AdPlatform.AM, AdFormat.APP_OPEN);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adChannelConfig, "adChannelConfig");
    }

    @DebugMetadata(c = "com.android.adext.ads.internal.admob.AmAppOpenAdChannel$loadAd$1", f = "AmAppOpenAdChannel.kt", l = {}, m = "invokeSuspend")
    final class LoadAdTask extends SuspendBlock implements BiFunctionCallback {

        LoadAdTask(Callback callback) {
            super(2, callback);
        }

        // Returns a new task for each invocation, so each launch runs with its own completion.
        @Override
        public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
            Intrinsics.checkNotNullParameter(callback, "completion");
            return (Callback<UnitValue>) (Callback) new LoadAdTask(callback);
        }

        // Entry point for the launch: it builds a fresh task bound to the given completion, runs
        // its body directly and returns Unit.
        @Override
        public final Object apply2(Object obj, Object obj2) {
            Callback callback = (Callback) obj2;
            Intrinsics.checkNotNullParameter(callback, "completion");
            LoadAdTask loadAdTask = new LoadAdTask(callback);
            UnitValue unitValue = UnitValue.INSTANCE;
            loadAdTask.invokeSuspend(unitValue);
            return unitValue;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppHelper.throwOnFailure(obj);
            AdMobAppOpenChannel adMobAppOpenChannel = AdMobAppOpenChannel.this;
            List adIds = AppHelper.singletonListOf(adMobAppOpenChannel.config.adId);
            // Rotate through the configured ad unit ids on each load.
            String str = (String) adIds.get(adMobAppOpenChannel.adIndex++ % adIds.size());
            // These network extras go to the AdMob adapter and cap the maximum ad content rating
            // at G.
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", "G");
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            Intrinsics.checkNotNullExpressionValue(build, "AdRequest.Builder().appl\u2026extras)\n        }.build()");
            // The start time is taken before the request and handed to the callback together with
            // the chosen id.
            long currentTimeMillis = System.currentTimeMillis();
            // The load is asynchronous, and success or failure arrives through
            // AppOpenLoadCallback. The reporters below are therefore notified that a request was
            // made, not of its outcome.
            AppOpenAd.load(adMobAppOpenChannel.context, str, build, 1, new AppOpenLoadCallback(adMobAppOpenChannel, currentTimeMillis, str));
            Iterable reporters = ListenerRegistry.adChannelEventReporters;
            Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");
            for (AdChannelEventReporter adChannelEventReporter : (Iterable<AdChannelEventReporter>) reporters) {
                adChannelEventReporter.report(adMobAppOpenChannel.config.pid, adMobAppOpenChannel.platform, adMobAppOpenChannel.format);
            }
            return UnitValue.INSTANCE;
        }
    }

    @Override
    public void loadAd() {
        // When offline, the load fails fast through notifyFailure. The coroutine is not launched
        // and adIndex is not advanced.
        if (!NetworkChecker.isNetworkAvailable(this.context)) {
            notifyFailure(AppHelper.failureResult(new LoadFailure(AdError2.networkError)));
            return;
        }
        AppScope appScope = AppScope.INSTANCE;
        DispatcherProvider dispatcherProvider = DispatcherProvider.instance;
        // The launch does not wait, so loadAd returns before the ad request is issued.
        AppHelperCoroutines.launchCoroutine(appScope, DispatcherPool.defaultDispatcher, null, new LoadAdTask(null), 2, null);
    }
}
