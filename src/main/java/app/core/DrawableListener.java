/*
 * Callback base whose drawable-change hook does nothing unless overridden.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class DrawableListener {

    public void onDrawableChanged(Drawable drawable) {
        /* no-op */
    }
}
