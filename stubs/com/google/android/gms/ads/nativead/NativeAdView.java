// Stand-in for com.google.android.gms.ads.nativead.NativeAdView of the Google Mobile Ads SDK 20.x
// (absent from the served 19.0.1): the container that registers a native ad's asset views and the
// ad shown in them. Called members only.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View iconView;
    private View imageView;
    private View callToActionView;
    private View advertiserView;
    private View storeView;
    private View priceView;
    private View starRatingView;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    public void setStoreView(View view) {
        this.storeView = view;
    }

    public void setPriceView(View view) {
        this.priceView = view;
    }

    public void setStarRatingView(View view) {
        this.starRatingView = view;
    }

    public void setAdChoicesView(AdChoicesView view) {
        this.adChoicesView = view;
    }

    /**
     * This stub only stores the ad. The SDK's NativeAdView also registers the ad with its asset
     * views for impression and click tracking.
     */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }
}
