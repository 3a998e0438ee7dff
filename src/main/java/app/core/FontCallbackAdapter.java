/*
 * Wraps a FontCallback so that a loaded typeface is first applied to a given TextPaint through the
 * parent TextStyle and then forwarded to the wrapped callback; retrieval failures pass straight
 * through unchanged.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackAdapter extends FontCallback {

  public final TextStyle parent;
  public final TextPaint paint;
  public final FontCallback delegate;

  public FontCallbackAdapter(TextStyle parent, TextPaint paint, FontCallback delegate) {
    this.parent = parent;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override
  public void onFontLoaded(Typeface typeface, boolean isRequestedFontLoaded) {
    // Applying before forwarding means the delegate is notified only after the paint already uses
    // the new typeface.
    parent.applyToPaint(paint, typeface);
    delegate.onFontLoaded(typeface, isRequestedFontLoaded);
  }

  @Override
  public void onRetrievalFailed(int reason) {
    delegate.onRetrievalFailed(reason);
  }
}
