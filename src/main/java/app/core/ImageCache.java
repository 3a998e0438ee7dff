package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded thumbnails for the messenger clean list, by image key and requested size.
 */
public class ImageCache {
    // What a row shows before its image is loaded
    public static Bitmap placeholder;

    public static final LruCache<String, Bitmap> cache = new LruCache<>(64);

    public static Bitmap get(String key, int width, int height) {
        return cache.get(key + "#" + width + "#" + height);
    }

    public static void put(String key, int width, int height, Bitmap bitmap, boolean replace) {
        String entry = key + "#" + width + "#" + height;
        if (replace || cache.get(entry) == null) {
            cache.put(entry, bitmap);
        }
    }

    // True when the image at this key is cached already, so a row may load it at once
    public static boolean isBlank(String key) {
        return get(key, 0, 0) != null;
    }
}
