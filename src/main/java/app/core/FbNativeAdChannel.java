/*
 * Loads one native ad for a configured placement. loadAd delivers a failed result with
 * networkError when no network is available, and otherwise launches a coroutine on the background
 * dispatcher. That coroutine creates a NativeAd for the placement's adId and starts loading it
 * with a listener that gets the channel, a start time, the ad and an empty result holder. It then
 * notifies every registered event reporter. create builds a fresh coroutine for each completion
 * callback.
 */
package app.core;

import android.content.Context;

import com.facebook.ads.NativeAd;
import kotlin.jvm.internal.Intrinsics;

public final class FbNativeAdChannel extends AdLoaderBase<FbNativeAd> {
  /**
   * Registers this channel with the base loader as AdPlatform.FB; the null checks come after the
   * super call because Java requires that call to come first.
   */
  public FbNativeAdChannel(Context paramContext, AdChannelConfig paramAdPlacement, long paramLong, int paramInt) {
    super(paramContext, paramAdPlacement, paramLong, paramInt, AdPlatform.FB);
    Intrinsics.checkNotNullParameter(paramContext, "context");
    Intrinsics.checkNotNullParameter(paramAdPlacement, "adChannelConfig");
  }
  
  @Override
  public void loadAd() {
    // Failing here skips the coroutine entirely and sends the error through the same deliverResult
    // path that other outcomes use.
    if (!NetworkChecker.isNetworkAvailable(this.context)) {
      deliverResult(AppHelper.failureResult(new AdException(AdError2.networkError)));
      return;
    }
    ContextDefaults contextDefaults = ContextDefaults.INSTANCE;
    AppHelperCoroutines.launchCoroutine$default(DefaultDispatcherProvider.INSTANCE, AppDispatchers.background, null, new LoadAdCoroutine(null), 2, null);
  }


  @CoroutineDebugInfo(c = "com.android.adext.ads.internal.facebook.FbNativeAdChannel$loadAd$2", f = "FbNativeAdChannel.kt", l = {}, m = "invokeSuspend")
  final class LoadAdCoroutine extends AbstractLambda implements BiFunctionCallback {

    // Runs the same steps as invokeSuspend directly, without going through create; the second
    // argument must be a Callback.
    @Override
    public final Object apply2(Object paramObject1, Object paramObject2) {
        Callback completion = (Callback)paramObject2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        FbNativeAdChannel channel = FbNativeAdChannel.this;
        completion.getContext();
        UnitValue unit = UnitValue.INSTANCE;
        AppHelper.throwOnFailure(unit);
        String str = channel.adChannelConfig.adId;
        NativeAd nativeAd = new NativeAd(channel.context, str);
        // Starts empty and is handed to the listener along with the ad.
        ValueHolder2<FbNativeAd> ref = new ValueHolder2<FbNativeAd>();
        ref.value = null;
        long startTime = System.currentTimeMillis();
        FbNativeAdListener listener = new FbNativeAdListener(channel, startTime, nativeAd, ref);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
        Iterable stats = ListenerRegistry.listeners;
        Intrinsics.checkNotNullExpressionValue(stats, "NSAdNetwork.getAdChannelEventReporters()");
        // Reporting follows the load call directly and passes the placement pid and this channel's
        // report category and key.
        for (AdChannelEventReporter adChannelEventReporter : (Iterable<AdChannelEventReporter>)stats)
            adChannelEventReporter.report(channel.adChannelConfig.pid, channel.reportCategory, channel.reportKey); 
        return unit;
    }

    // Returns a new coroutine instance bound to the given completion; the first argument is
    // ignored.
    @Override
    public final Callback<UnitValue> create(Object paramObject, Callback<?> paramContinuation) {
        Intrinsics.checkNotNullParameter(paramContinuation, "completion");
        return (Callback<UnitValue>)(Callback)new LoadAdCoroutine(paramContinuation);
    }


    @Override
    public final Object invokeSuspend(Object paramObject) {
        AppHelper.throwOnFailure(paramObject);
        FbNativeAdChannel channel = FbNativeAdChannel.this;
        String str = channel.adChannelConfig.adId;
        NativeAd nativeAd = new NativeAd(channel.context, str);
        ValueHolder2<FbNativeAd> ref = new ValueHolder2<FbNativeAd>();
        ref.value = null;
        long startTime = System.currentTimeMillis();
        FbNativeAdListener listener = new FbNativeAdListener(channel, startTime, nativeAd, ref);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
        Iterable stats = ListenerRegistry.listeners;
        Intrinsics.checkNotNullExpressionValue(stats, "NSAdNetwork.getAdChannelEventReporters()");
        for (AdChannelEventReporter adChannelEventReporter : (Iterable<AdChannelEventReporter>)stats)
            adChannelEventReporter.report(channel.adChannelConfig.pid, channel.reportCategory, channel.reportKey); 
        return UnitValue.INSTANCE;
    }

    LoadAdCoroutine(Callback param1Continuation) {
      super(2, param1Continuation);
    }
  }
}
