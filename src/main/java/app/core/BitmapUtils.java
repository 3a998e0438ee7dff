/*
 * Holds shared drawing helpers: one Canvas, the system display density, a bitmap allocation that
 * retries after running out of memory, and dp-to-pixel conversion.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils {
    public static final Canvas canvas = new Canvas();
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * A zero width or height returns null without allocating. On OutOfMemoryError it asks for
     * garbage collection and recurses with one fewer retry, so retryCount 2 allows up to three
     * attempts before returning null.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        if (width != 0 && height != 0) {
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                if (retryCount <= 0) {
                    return null;
                } else {
                    System.gc();
                    return createBitmapSafe(width, height, config, retryCount - 1);
                }
            }
        } else return null;
    }

    public static int dpToPx(int dpValue) {
        // Rounds to the nearest pixel: at density 2.75, 3 dp gives 8.25, which rounds to 8.
        return Math.round(density * dpValue);
    }
}
