package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

/** Loads the launcher icons of installed apps by package name, keeping recent ones as bitmaps. */
public class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    /** Icon bitmaps by package name (or APK path, filled by the junk list). */
    public final LruCache<String, Bitmap> cache = new LruCache<>(100);

    /** Shows the app's icon in view, or the fallback resource when the app isn't installed. */
    public void load(String packageName, int fallbackId, ImageView view) {
        if (view == null) {
            return;
        }
        Bitmap bitmap = packageName == null ? null
                : loadIcon(packageName, view.getContext(), 0, 0);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(fallbackId);
        }
    }

    public void display(String packageName, int fallbackId, ImageView view) {
        load(packageName, fallbackId, view);
    }

    public void displayIcon(String packageName, int fallbackId, ImageView view) {
        load(packageName, fallbackId, view);
    }

    /** The app's icon as a bitmap (width/height 0: its own size), or null when it isn't installed. */
    public Bitmap loadIcon(String packageName, Context context, int width, int height) {
        Bitmap cached = cache.get(packageName);
        if (cached != null && (width <= 0 || cached.getWidth() == width && cached.getHeight() == height)) {
            return cached;
        }
        Drawable drawable;
        try {
            drawable = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Bitmap bitmap = drawableToBitmap(drawable, width, height);
        if (bitmap != null) {
            cache.put(packageName, bitmap);
        }
        return bitmap;
    }

    /** Draws the drawable into a new bitmap of the given size (0: its intrinsic size, at least 1 pixel). */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            width = Math.max(1, drawable.getIntrinsicWidth());
            height = Math.max(1, drawable.getIntrinsicHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
