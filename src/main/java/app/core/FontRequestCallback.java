/*
 * Bridges a font load to a TextStyle and a FontCallback. On success it applies the style to the
 * retrieved typeface before notifying; on failure it passes the reason code through.
 */
package app.core;

import android.graphics.Typeface;

public class FontRequestCallback extends FontLoader2.ProgressCallback {

    public final TextStyle state;
    public final FontCallback callback;

    public FontRequestCallback(TextStyle state, FontCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        state.typeface = Typeface.create(typeface, state.textStyle);
        // The flag is set before the callback runs, so the callback already sees the load as
        // finished.
        state.loaded = true;
        callback.onFontLoaded(state.typeface, false);
    }

    @Override
    public void onFontFailed(final int reason) {
        // Failure also sets loaded, so the flag means the attempt has finished, not that it
        // succeeded.
        state.loaded = true;
        callback.onRetrievalFailed(reason);
    }

}
