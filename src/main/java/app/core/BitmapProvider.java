package app.core;

import android.graphics.Bitmap;

/**
 * Source that provides {@link Bitmap} data.
 */
public interface BitmapProvider {
    /** Returns the Bitmap for the given item. */
    Bitmap render(PhotoItem item);
}
