package app.core;

import java.util.HashMap;

/** The interstitial ad caches, one per placement config name. */
public final class InterstitialCache {
    public static final HashMap<String, AdCache<InterstitialAdApi>> providers = new HashMap<>();
}
