package app.core;

import android.content.Context;

import com.facebook.ads.NativeAdBase;

public abstract class FacebookAdWrapper<AD extends NativeAdBase> extends AdHolder<AD> {
    public final Context context;

    public long loadTime;

    public FacebookAdWrapper(Context context, String sid, AD mNativeAd, AdFormat adFormat) {
        super(mNativeAd, sid, adFormat);
        Checks.checkParameter(context, "mContext");
        Checks.checkParameter(sid, "sid");
        Checks.checkParameter(mNativeAd, "mNativeAd");
        Checks.checkParameter(adFormat, "adType");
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
