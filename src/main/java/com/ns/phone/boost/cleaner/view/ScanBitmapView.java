/*
 * Renders a scanning effect: a shader-filled rectangle, a set of bitmaps drawn into slots with a
 * shared fade alpha, and a horizontal line across the full width. The constructor sets up the
 * paint and starts an endlessly reversing 800 ms ValueAnimator from 1 to 0, whose update and
 * lifecycle listeners receive this view. Nothing in this class changes lineY, alpha, shader,
 * scanRect or slots after construction; they are public, and onDraw paints whatever they hold.
 * randomRect picks block positions that keep clear of existing slots.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.core.DeviceUtils;
import app.core.ScanBitmapListener;
import app.core.ScanAnimatorUpdateListener;
import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ScanBitmapView extends View
{
    public int viewWidth;
    public int viewHeight;

    /**
     * Counts every randomRect call on this view, not just the retries for one block.
     */
    public int attempts = 0;
    /**
     * Fade applied to the slot bitmaps; at 0 they are skipped entirely.
     */
    public int alpha;
    public int blockSize;
    public int lineColor = Color.parseColor(StringDecoder.decode(""));
    public ValueAnimator animator;
    public long duration = 800L;
    public float lineY;
    public Paint paint;
    public Rect scanRect;
    public boolean finished = false;
    public Rect spareRect;
    public final PaintFlagsDrawFilter drawFilter;
    public Shader shader;
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Each slot's x and y are what randomRect compares new positions against.
     */
    public List<BitmapSlot> slots = new ArrayList<>();

    public ScanBitmapView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        int color = Color.parseColor(StringDecoder.decode(""));
        this.duration = 800L;
        this.blockSize = DeviceUtils.dimensionToPx(36);
        alpha = 255;
        finished = false;
        attempts = 0;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DeviceUtils.dimensionToPx(2));

        spareRect = new Rect();
        scanRect = new Rect();
        // Adds anti-aliasing and bitmap filtering to every paint used while this filter is set on
        // the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        animator = ValueAnimator.ofFloat(1F, 0F);
        animator.setDuration(this.duration);
        // -1 repeats forever; REVERSE makes the value run from 1 to 0, then from 0 to 1, and so
        // on.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ScanAnimatorUpdateListener(this));
        animator.addListener(new ScanBitmapListener(this));
        animator.start();
    }

    /**
     * Pairs a bitmap with the source and destination rectangles for drawBitmap, plus the position
     * used for spacing checks.
     */
    public static class BitmapSlot
    {
        public Rect srcRect;
        public Rect dstRect;
        public Bitmap bitmap;
        public int x;
        public int y;

        public BitmapSlot(Rect r1, Rect r2, Bitmap b, int x, int y)
        {
            this.srcRect = r1;
            this.dstRect = r2;
            this.bitmap = b;
            this.x = x;
            this.y = y;
        }
    }

    public Rect randomRect()
    {
        attempts++;
        // Left falls in [blockSize, viewWidth - 2 * blockSize): with a width of 1000 and a block
        // of 100 it lies in [100, 800), so the block ends at least 100 short of the right edge.
        int left = (int) (Math.random() * (viewWidth - blockSize * 3) + blockSize);
        double minTop = DeviceUtils.dimensionToPx(56);
        // Top falls in [minTop, viewHeight - dimensionToPx(40) - blockSize), so the whole block
        // stays below a top band of minTop and above a bottom band of dimensionToPx(40).
        int top = (int) (Math.random() * (viewHeight - DeviceUtils.dimensionToPx(40) - minTop - blockSize) + minTop);
        // Retry while the new position overlaps an existing slot, up to five attempts
        for(BitmapSlot slot : slots)
        {
            // A clash means within two block widths horizontally and one block height vertically
            // of a slot; once attempts exceeds five, the clashing rect is returned anyway.
            if(Math.abs(left - slot.x) < blockSize * 2 && Math.abs(top - slot.y) < blockSize)
            {
                if(attempts <= 5)
                    return randomRect();
                return new Rect(left, top, left + blockSize, top + blockSize);
            }
        }
        return new Rect(left, top, left + blockSize, top + blockSize);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // scanRect is filled with the current shader, or with the paint's plain color while shader
        // is null.
        paint.setShader(shader);
        canvas.drawRect(scanRect, paint);
        // Alpha is set after the rectangle so it fades only the bitmaps; the setColor below
        // replaces it with lineColor's alpha.
        paint.setAlpha(alpha);
        canvas.setDrawFilter(drawFilter);
        if(alpha > 0)
        {
            for(int i = 0; i < slots.size(); i++)
            {
                BitmapSlot slot = slots.get(i);
                canvas.drawBitmap(slot.bitmap, slot.srcRect, slot.dstRect, paint);
            }
        }
        // The shader is cleared so the line is drawn in solid lineColor.
        paint.setShader(null);
        paint.setColor(lineColor);
        canvas.drawLine(0, lineY, viewWidth, lineY, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }
}
