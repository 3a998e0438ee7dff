/*
 * Link span that keeps URLSpan's click handling and link colour but draws the text without an
 * underline, and redraws the clicked view after opening the link.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class NoUnderlineLinkSpan extends URLSpan {

   public NoUnderlineLinkSpan(String url) {
      super(url);
   }

   @Override
   public final void onClick(View widget) {
      super.onClick(widget);
      widget.invalidate();
   }

   @Override
   public final void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // This runs after the superclass turns underlining on, so it overrides that setting.
      ds.setUnderlineText(false);
   }
}
