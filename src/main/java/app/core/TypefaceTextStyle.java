/*
 * Keeps a text paint, text size and font loader together with a dirty flag, and repaints its owner
 * when a font result arrives later. The owner is held through a weak reference, so this object
 * does not prevent it from being garbage-collected.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TypefaceTextStyle {
   /**
    * Flag 1 is Paint.ANTI_ALIAS_FLAG.
    */
   public final TextPaint paint = new TextPaint(1);
   public TextStyle fontLoader;
   public boolean dirty = true;
   public float textSize;
   public WeakReference<Invalidatable> owner = new WeakReference<>(null);
   public final FontCallback fontCallback = new FontCallback() {
      @Override
      public void onRetrievalFailed(int reason) {
         TypefaceTextStyle.this.dirty = true;
         Invalidatable invalidatable = (Invalidatable)TypefaceTextStyle.this.owner.get();
         if (invalidatable != null) {
            invalidatable.invalidate();
         }

      }

      @Override
      public void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
         if (!fontResolvedSynchronously) {
            TypefaceTextStyle.this.dirty = true;
            Invalidatable invalidatable = (Invalidatable)TypefaceTextStyle.this.owner.get();
            if (invalidatable != null) {
               invalidatable.invalidate();
            }
         }

      }
   };

   public TypefaceTextStyle(Invalidatable invalidatable) {
      this.owner = new WeakReference<>(invalidatable);
   }

   public interface Invalidatable {
      int[] getState();

      boolean onStateChange(int[] state);

      void invalidate();
   }
}
