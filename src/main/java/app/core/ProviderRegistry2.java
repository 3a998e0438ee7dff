/*
 * Keeps one process-wide map from string keys to AdCache instances of NativeAdViewHolder.
 */
package app.core;

import java.util.HashMap;

public final class ProviderRegistry2 {
    public static final HashMap<String, AdCache<NativeAdViewHolder>> REGISTRY = new HashMap<>();
}
