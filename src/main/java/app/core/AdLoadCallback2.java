/*
 * Bridges an ad loader to a report fragment: once the loader reports a loaded ad, the fragment
 * receives that ad to show.
 */
package app.core;

import com.android.adext.ads.NSAdLoader;

public class AdLoadCallback2 extends AdListener2 {
    public final ReportFragment callback;
    public final NSAdLoader loader;

    public AdLoadCallback2(ReportFragment callback, NSAdLoader loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        this.callback.showNativeAd(this.loader.getAd());
    }
}
