package app.core;

import java.util.HashMap;

/** The app-open ad caches, one per placement config. */
public final class AppOpenCache {
    public static final HashMap<String, AdCache<AppOpenAdApi>> providers = new HashMap<>();
}
