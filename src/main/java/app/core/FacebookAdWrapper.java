package app.core;

import android.content.Context;

import com.facebook.ads.NativeAdBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Facebook native ad for the app's ad layer, tagging it with platform and network FB and
 * treating it as expired one hour after the wrapper is built. destroy and unregisterView pass
 * straight through to the wrapped ad held in adData.
 */
public abstract class FacebookAdWrapper<AD extends NativeAdBase> extends AdHolder<AD> {
    public final Context context;

    public long loadTime;

    public FacebookAdWrapper(Context context, String sid, AD mNativeAd, AdFormat adFormat) {
        super(mNativeAd, sid, adFormat);
        // Each check throws on a null argument; the superclass constructor has already received
        // these values by this point.
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(mNativeAd, "mNativeAd");
        Intrinsics.checkNotNullParameter(adFormat, "adType");
        this.context = context;
        this.loadTime = System.currentTimeMillis();
    }

    @Override
    public AdPlatform getAdType() {
        return AdPlatform.FB;
    }

    @Override
    public void destroy() {
        ((NativeAdBase) this.adData).destroy();
    }

    @Override
    public boolean isExpired() {
        // 3600000 ms is one hour, measured from when this wrapper was constructed.
        return System.currentTimeMillis() - this.loadTime > 3600000;
    }

    @Override
    public AdNetwork getFormat() {
        return AdNetwork.FB;
    }

    @Override
    public void unregisterView() {
        ((NativeAdBase) this.adData).unregisterView();
    }
}
