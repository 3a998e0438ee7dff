// Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK 20.x
// (absent from the served 19.0.1): a loaded native ad's assets. Nothing creates one here, since no
// native load ever fills. Called members only.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract Bundle getExtras();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();
}
