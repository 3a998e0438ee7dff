/*
 * Loads typefaces by key, with a 16-entry LRU cache in front. A cache hit returns at once;
 * otherwise the font family is fetched through FontProviderHelper, its type and entries are mapped
 * to a status code, and a typeface is built only when that code is 0. Results come back as a
 * FontResult, which holds either a typeface with status 0 or a nonzero code with no typeface.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontLoader {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(16);
    public static final ExecutorService executor;
    public static final Object lock;
    public static final SimpleMap<String, ArrayList<ValueConsumer<FontResult>>> pendingRequests;

    static {
        final PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory("fonts-androidx", 10);
        // Zero core threads, at most one worker, and a 10-second keep-alive with core timeout
        // allowed, so tasks run one at a time and the thread exits when idle.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), priorityThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new SimpleMap<String, ArrayList<ValueConsumer<FontResult>>>();
    }

    public static FontResult loadFont(final String key, final Context context, final ResourceListener resourceListener, final int n) {
        final Typeface typeface = FontLoader.typefaceCache.get(key);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        ChildGroup result;
        try {
            result = FontProviderHelper.getFontFamilyResult(context, resourceListener, null);
        }
        catch (PackageManager.NameNotFoundException ex) {
            return new FontResult(-1);
        }
        int n2;
        // Result type 1 maps to -2 and any other nonzero type maps to -3; the
        // NameNotFoundException above maps to -1.
        if ((n2 = result.type) != 0) {
            if (n2 == 1) {
                n2 = -2;
            }
            else {
                n2 = -3;
            }
        }
        else {
            final UriEntry[] entries = result.entries;
            if (entries == null || entries.length == 0) {
                n2 = 1;
            }
            else {
                // The first entry with a nonzero rotation decides the code: a negative value gives
                // -3 and a positive value is returned as the code. For example, rotations 0, 2, -1
                // give 2. Null or empty entries give 1.
                n2 = 0;
                final UriEntry[] array = entries;
                for (int length = array.length, i = 0; i < length; ++i) {
                    final int rotation = array[i].rotation;
                    if (rotation != 0) {
                        if (rotation < 0) {
                            n2 = -3;
                        }
                        else {
                            n2 = rotation;
                        }
                        break;
                    }
                }
            }
        }
        if (n2 != 0) {
            return new FontResult(n2);
        }
        final UriEntry[] entries2 = result.entries;
        // Only a successful build is cached, so a key whose build failed is fetched again on the
        // next call.
        final Typeface created = TypefaceFactory.impl.createFromFontInfo(context, null, entries2, n);
        if (created != null) {
            FontLoader.typefaceCache.put(key, created);
            return new FontResult(created);
        }
        return new FontResult(-3);
    }

    public static final class FontResult
    {
        public final Typeface typeface;
        public final int statusCode;
        
        @SuppressLint({ "WrongConstant" })
        public FontResult(final Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = 0;
        }
        
        public FontResult(final int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }
    }
}
