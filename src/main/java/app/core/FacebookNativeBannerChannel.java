/*
 * Loads a Facebook native banner ad for one configured placement. loadAd first checks the network.
 * If it is up, it launches a coroutine on the io dispatcher. That coroutine builds the
 * NativeBannerAd, attaches a FacebookAdListener and starts the load, then tells each registered
 * event reporter about the request. Results reach the base class through the listener, except the
 * offline failure, which loadAd reports itself.
 */
package app.core;

import android.content.Context;

import com.facebook.ads.NativeBannerAd;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookNativeBannerChannel extends AdLoaderBase<FacebookNativeBannerAd> {
    public FacebookNativeBannerChannel(Context context, AdChannelConfig placementName, long timeoutInMillis, int retryCount) {
        super(context, placementName, timeoutInMillis, retryCount, AdPlatform.FB);
        // The super constructor has already run with these arguments, so these checks fire only
        // after the base class has stored them.
        Intrinsics.checkNotNull(context,"context");
        Intrinsics.checkNotNull(placementName,"placementName");
    }

    @Override
    public void loadAd() {
        // Offline: report a networkError failure and return before any coroutine is launched, so
        // no ad object is created and no reporter is told.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            notifyResult(AppHelper.failureResult(new AdException(AdError2.networkError)));
            return;
        }
        // Coroutine body: starts the Facebook load and reports the request to every reporter.
        final class LoadAdBlock extends SuspendBlock implements BiFunctionCallback {
            @Override
            public final Object apply2(Object o, Object o2) {
                // The second argument carries the coroutine's completion; the first is not read
                // here.
                Callback completion = (Callback) o2;
                Intrinsics.checkNotNull(completion, "completion");
                FacebookNativeBannerChannel channel = FacebookNativeBannerChannel.this;
                completion.getContext();
                UnitValue unit = UnitValue.INSTANCE;
                AppHelper.throwOnFailure(unit);
                NativeBannerAd ad = new NativeBannerAd(channel.context, channel.placementName.adId);
                // The holder starts out null and goes to the listener, which shares it with this
                // load.
                ValueHolder2 holder = new ValueHolder2();
                holder.value = null;
                // Captured before loadAd is called and handed to the listener, so that timing is
                // measured from the start of the request.
                long startTimeMillis = System.currentTimeMillis();
                FacebookAdListener listener = new FacebookAdListener(channel, startTimeMillis, ad, holder);
                // The listener is attached through the load config, so every callback from this
                // load goes to it.
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
                Iterable reporters = NSAdNetwork.adChannelEventReporters;
                Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");
                // Reporting happens right after the load is started, not when it finishes, so
                // reporters see the request whether it later succeeds or fails.
                for (AdChannelEventReporter reporter : (Iterable<AdChannelEventReporter>) reporters) {
                    reporter.reportLoadRequest(channel.placementName.pid, channel.timeoutInMillis, channel.retryCount);
                }

                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the resumed result holds a failure, before any ad work begins.
                AppHelper.throwOnFailure(result);
                FacebookNativeBannerChannel channel = FacebookNativeBannerChannel.this;
                NativeBannerAd ad = new NativeBannerAd(channel.context, channel.placementName.adId);
                ValueHolder2 holder = new ValueHolder2();
                holder.value = null;
                long startTimeMillis = System.currentTimeMillis();
                FacebookAdListener listener = new FacebookAdListener(channel, startTimeMillis, ad, holder);
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
                Iterable reporters = NSAdNetwork.adChannelEventReporters;
                Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");
                for (AdChannelEventReporter reporter : (Iterable<AdChannelEventReporter>) reporters) {
                    reporter.reportLoadRequest(channel.placementName.pid, channel.timeoutInMillis, channel.retryCount);
                }

                return UnitValue.INSTANCE;
            }

            /**
             * The 2 passed to super matches the two-argument apply2 form of this block.
             */
            LoadAdBlock(Callback completion) {
                super(2, completion);
            }

            @Override
            public final Callback<UnitValue> create(Object o, Callback<?> completion) {
                Intrinsics.checkNotNull(completion, "completion");
                return (Callback<UnitValue>) (Callback) new LoadAdBlock(completion);
            }
        }
        // Starts the block with a null completion on the io dispatcher, so ad creation and
        // reporting run off the caller's thread.
        AppHelperCoroutines.launchCoroutine(DefaultDispatcherProvider.INSTANCE, DispatcherProvider.io, null, new LoadAdBlock(null), 2, null);
    }
}
