/*
 * Keeps font lookup state for a drawable: the hosting view's asset manager, two empty font caches
 * keyed by pair key or by name, and the .ttf extension.
 */
package app.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    public final AssetManager assets;

    public final PairKey<String> fontKey = new PairKey<>();
    public final Map<PairKey<String>, Typeface> fontsByKey = new HashMap<>();

    public final Map<String, Typeface> fontsByName = new HashMap<>();

    public String fontExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback) {
        // When the callback is not a view, assets is left null after a warning.
        if (!(callback instanceof View)) {
            LottieLogger.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

}
