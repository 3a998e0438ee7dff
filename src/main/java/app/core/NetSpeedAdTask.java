/*
 * Ad callback: once the ad is loaded, it hands the loader's ad to NetSpeedActivity.showNativeAd.
 * Other AdListener2 callbacks keep their inherited behaviour.
 */
package app.core;

import com.android.adext.ads.NSAdLoader;
import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;

public class NetSpeedAdTask extends AdListener2 {
    public final NetSpeedActivity activity;
    public final NSAdLoader loader;

    public NetSpeedAdTask(NetSpeedActivity netSpeedActivity, NSAdLoader nSAdLoader) {
        super();
        this.activity = netSpeedActivity;
        this.loader = nSAdLoader;
    }
    @Override
    public void onAdLoaded() {
        activity.showNativeAd(loader.getAd());
    }
}
