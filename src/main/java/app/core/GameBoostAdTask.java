/*
 * Listens for an ad load and, when the load succeeds, hands the loader's ad to the game boost
 * activity for display.
 */
package app.core;

import com.android.adext.ads.NSAdLoader;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;

public class GameBoostAdTask extends AdListener2 {
    public final NSAdLoader loader;
    public final GameBoostActivity activity;

    public GameBoostAdTask(GameBoostActivity ativity, NSAdLoader adLoader) {
        this.activity = ativity;
        this.loader = adLoader;
    }

    @Override
    public void onAdLoaded() {
        // The ad is read from the loader passed in at construction, and only after that loader
        // reports it has loaded.
        this.activity.showAd(loader.getAd());
    }
}
