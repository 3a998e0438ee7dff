/*
 * Bridges an ad loader to the WhatsApp special-clean screen: once the loader reports a loaded ad,
 * the ad it holds is passed to the activity to display.
 */
package app.core;

import com.android.adext.ads.NSAdLoader;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanActivity;

public class AdLoadCallback extends AdListener2 {

    public final SpecialCleanActivity activity;

    public final NSAdLoader loader;

    public AdLoadCallback(SpecialCleanActivity activity, NSAdLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        activity.showNativeAd(loader.getAd());
    }
}
