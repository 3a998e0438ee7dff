/*
 * Hands the loader's current ad to the lock screen activity when a load succeeds. Only onAdLoaded
 * is overridden, so the other AdListener2 callbacks keep their inherited behavior.
 */
package app.core;

import com.android.adext.ads.NSAdLoader;
import com.ns.phone.boost.cleaner.app.locker.LockerAssistActivity;

/** Shows the lock screen's native ad once it is loaded. */
public class LockerAdListener extends AdListener2 {
    public final LockerAssistActivity activity;
    public final NSAdLoader loader;

    public LockerAdListener(LockerAssistActivity activity, NSAdLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        activity.showNativeAd(loader.getAd());
    }
}
