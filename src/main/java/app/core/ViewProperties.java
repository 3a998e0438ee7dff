/*
 * Picks a version-specific implementation once, during static initialization, based on SDK level,
 * and exposes two Property objects for animation use. The translationAlpha property and the static
 * helpers route through that implementation, while the clipBounds property reads and writes the
 * view's clip bounds directly.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ViewProperties {
  public static ViewPropertiesImpl IMPL;
  public static final Property<View, Float> TRANSLATION_ALPHA;
  public static final Property<View, Rect> CLIP_BOUNDS;

  static {
    // Checked from the highest level down so the newest matching variant wins; for example, SDK 26
    // gets the Api23 implementation, and anything below 22 gets the base one.
    if (Build.VERSION.SDK_INT >= 29) IMPL = new ViewPropertiesApi29();
    else if (Build.VERSION.SDK_INT >= 23) IMPL = new ViewPropertiesApi23();
    else if (Build.VERSION.SDK_INT >= 22) IMPL = new ViewPropertiesApi22();
    else IMPL = new ViewPropertiesBase();

    TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
      @Override
      public Float get(View v) {
        return ViewProperties.getTranslationAlpha(v);
      }

      @Override
      public void set(View object, Float value) {
        ViewProperties.IMPL.setTranslationAlpha(object, value);
      }
    };
    CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
      @Override
      public Rect get(View view) {
        return view.getClipBounds();
      }

      @Override
      public void set(View view, Rect clipBounds) {
        view.setClipBounds(clipBounds);
      }
    };
  }

  public static float getTranslationAlpha(View view) {
    return IMPL.getTranslationAlpha(view);
  }

  public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
  }
}
