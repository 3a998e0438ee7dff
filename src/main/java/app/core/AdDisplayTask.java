/*
 * Ad listener tied to one CacheResultActivity and one NSAdLoader; once the loader reports a loaded
 * ad, it takes that ad from the loader and hands it to the activity to show.
 */
package app.core;

import com.android.adext.ads.NSAdLoader;
import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class AdDisplayTask extends AdListener2 {

    public final NSAdLoader adLoader;

    public final CacheResultActivity activity;

    public AdDisplayTask(CacheResultActivity activity, NSAdLoader loader) {
        super();
        this.activity = activity;
        adLoader = loader;
    }

    @Override
    public void onAdLoaded() {
        NativeAdViewHolder ad = adLoader.getAd();
        activity.showNativeAd(ad);
    }
}
