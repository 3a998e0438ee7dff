/*
 * Runnable that hands a loaded typeface to the progress callback held by a font request callback,
 * so delivery can run as a posted task.
 */
package app.core;

import android.graphics.Typeface;

public class TypefaceApplier implements Runnable {

    public final FontRequestCallback target;
    public final Typeface typeface;

    /**
     * The worker argument is not kept.
     */
    public TypefaceApplier(FontRequestWorker worker, FontRequestCallback target, Typeface typeface) {
        this.target = target;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        FontRequestCallback target = this.target;
        Typeface typeface = this.typeface;
        // The target must be a FontResourceLoader.CallbackBridge, or the cast throws
        // ClassCastException. A null callback skips delivery.
        FontLoader2.ProgressCallback callback = ((FontResourceLoader.CallbackBridge) target).callback;
        if (callback != null) {
            callback.onTypefaceLoaded(typeface);
        }
    }
}
