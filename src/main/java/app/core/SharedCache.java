package app.core;

public class SharedCache {
    /**
     * One shared LruCache, built with size 20, of LottieComposition keyed by string.
     */
    public static final SharedCache INSTANCE = new SharedCache();

    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);
}
