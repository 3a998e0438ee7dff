package app.core;

import com.android.adext.ads.NSNativeAdView;

import java.util.List;

public class NativeAdHolder {

    public int index;

    public List<AdItem> items;

    public int total;

    public int loaded;

    public int failed;

    public NativeAdViewHolder adView;

    public String title;

    public NSNativeAdView nativeView;

    public static class AdItem {

        public int impressions;

        public int clickCount;

        public boolean isVisible;

        public String url;

        public boolean isClicked;

        public boolean isLoaded;

        public int width;

        public int height;
    }
}
