/*
 * Abstract callback that gets either a failure reason code or a loaded Typeface with a cache flag.
 */
package app.core;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onRetrievalFailed(int reason);

    public abstract void onFontLoaded(Typeface typeface, boolean fromCache);
}
