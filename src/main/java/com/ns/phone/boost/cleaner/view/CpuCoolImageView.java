/*
 * Draws a bitmap scaled to a fixed 72-unit square, with a white dot and vertical line over it; the
 * dot's height comes from animatedOffset. All positions go through DeviceUtils.dimensionToPx, so
 * the drawing is fixed at the top-left and does not stretch with the view. Measurement prefers
 * that square but yields to parent constraints. On detach, any running animator is cancelled.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ns.booster.full.cleaner.R;

import app.core.DeviceUtils;

public class CpuCoolImageView extends View {
    public final Paint linePaint;
    public final Paint dotPaint;
    public final Context context;
    public Bitmap bitmap;
    public Rect srcRect;
    public Rect dstRect;
    /**
     * The line's lower end is fixed at 18 + 22 = 40 units.
     */
    public int lineLength = DeviceUtils.dimensionToPx(22);
    public boolean animating = true;
    public final int targetWidth = DeviceUtils.dimensionToPx(72),
            targetHeight = DeviceUtils.dimensionToPx(72);
    public CoolingListener callback;
    public float animatedOffset = 0f;
    public ValueAnimator animator;

    public interface CoolingListener {
    }

    public CpuCoolImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(DeviceUtils.dimensionToPx(4));
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(DeviceUtils.dimensionToPx(2));
        // The bitmap is decoded once, and srcRect covers all of it so the whole image is scaled
        // into dstRect.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qo);
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        dstRect = new Rect(0, 0, targetWidth, targetHeight);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, srcRect, dstRect, linePaint);
        // The dot sits at the horizontal centre, x 36 of 72, and y 18 plus the offset. The line
        // runs from the dot down to 18 + lineLength, so an offset of 0 draws it from 18 to 40 and
        // a larger offset shortens it.
        canvas.drawCircle(DeviceUtils.dimensionToPx(36), DeviceUtils.dimensionToPx(18) + animatedOffset, DeviceUtils.dimensionToPx(2), dotPaint);
        canvas.drawLine(DeviceUtils.dimensionToPx(36), DeviceUtils.dimensionToPx(18) + animatedOffset, DeviceUtils.dimensionToPx(36), DeviceUtils.dimensionToPx(18) + lineLength, linePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super's measured size is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = targetWidth;
        int height = targetHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width measurement
        if (widthMode == MeasureSpec.EXACTLY) {
            // EXACTLY takes the parent's size, AT_MOST caps the target at it, and UNSPECIFIED
            // keeps the target; e.g. a 180 px target under AT_MOST 120 measures 120.
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        // Height measurement
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }


        // Set measured dimensions
        setMeasuredDimension(width, height);
    }
}
