package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// Loads the ad cards of a result page and shows its ads. There is no ad server here, so no ad
// fills: the ready flags stay false and the loaded card list stays empty.
public class AdController {
    public final Activity activity;
    public final int resultType;
    public final boolean fromService;
    public Callback callback;
    public List<ActionData> loadedAds = new ArrayList<>();
    public boolean primaryReady;
    public boolean primaryShown;
    public boolean secondaryReady;
    public boolean secondaryShown;
    public boolean fallbackReady;
    public boolean fallbackShown;

    public interface Callback {
        void onCacheResult(List<ActionData> results);
    }

    public AdController(Activity activity, int resultType, boolean fromService) {
        this.activity = activity;
        this.resultType = resultType;
        this.fromService = fromService;
    }

    public static String getPlacementName(int resultType, boolean fromService) {
        return StringDecoder.decode("");
    }

    // Hands the loaded cards to the page; premium users get no ad cards.
    public void load(boolean premium) {
        List<ActionData> results = new ArrayList<>();
        if (!premium) {
            results.addAll(loadedAds);
        }
        if (callback != null) {
            callback.onCacheResult(results);
        }
    }

    // 1 interstitial, 2 banner, 3 native: shown only once it is ready.
    public void requestAd(int type) {
        if (type == 1 && primaryReady) {
            primaryShown = true;
        } else if (type == 3 && secondaryReady) {
            secondaryShown = true;
        } else if (type == 2 && fallbackReady) {
            fallbackShown = true;
        }
    }

    public void handleItemClick(int position) {
        if (position >= 0 && position < loadedAds.size()) {
            requestAd(3);
        }
    }

    public void performAction() {
        requestAd(1);
    }
}
