/*
 * Draws the inherited shape and then erases the rectangle held in bounds, leaving a transparent
 * hole. The erase uses a DST_OUT paint, which needs its own layer so it clears only this
 * drawable's pixels. When a View hosts the drawable, that view is switched to a hardware layer;
 * otherwise a canvas layer is saved before drawing and restored afterwards.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CutoutDrawable extends MaterialShapeDrawable {

  public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF bounds;

  public int saveLayerCount;

  public CutoutDrawable() {
    this(null);
  }

  public CutoutDrawable(ShapeAppearance shapeAppearance) {
    super(shapeAppearance != null ? shapeAppearance : new ShapeAppearance());
    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    clearPaint.setColor(Color.WHITE);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    bounds = new RectF();
  }

  @Override
  public void draw(Canvas canvas) {
    Drawable.Callback callback = getCallback();
    if (callback instanceof View) {
      View view = (View) callback;
      if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {
      saveLayerCount = canvas.saveLayer(0, 0,
          canvas.getWidth(), canvas.getHeight(),
          null);
    }

    super.draw(canvas);
    canvas.drawRect(bounds, clearPaint);

    // Restores only in the non-View case, the one branch that saved a layer.
    if (!(getCallback() instanceof View)) {
      canvas.restoreToCount(saveLayerCount);
    }
  }

  public void setBounds(float left, float top, float right, float bottom) {
    // Unchanged coordinates return early, so no redraw is requested.
    if (left == bounds.left && top == bounds.top && right == bounds.right
        && bottom == bounds.bottom) {
      return;
    }
    bounds.set(left, top, right, bottom);
    invalidateSelf();
  }
}
