/*
 * Task that loads an animation composition from the app's assets for a given view and returns the
 * load result from call.
 */
package app.core;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

public class LottieLoadCallable implements Callable {
    public final LottieAnimationView view;
    public final String animationName;

    public LottieLoadCallable(LottieAnimationView view, String animationName) {
        this.view = view;
        this.animationName = animationName;
    }

    @Override
    public Object call() throws Exception {

        Result<LottieComposition> result;
        // When the view caches compositions, the asset name is turned into a cache key with the
        // prefix "asset_", so "intro.json" becomes "asset_intro.json"; otherwise the key passed is
        // null.
        if (view.cacheComposition) {
            Map<String, CompositionTask<LottieComposition>> taskCache = CompositionLoader.taskCache;
            result = CompositionLoader.fromAssets(view.getContext(), animationName, "asset_" + animationName);
        } else {
            result = CompositionLoader.fromAssets(view.getContext(), animationName, null);
        }

        return result;
    }
}
