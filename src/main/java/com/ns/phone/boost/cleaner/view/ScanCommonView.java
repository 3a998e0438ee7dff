/*
 * Draws a shader-filled rectangle with a solid horizontal line across it, the same drawing as
 * ScanBitmapView without the bitmap slots. The animator, listener, repeat count and lineY are
 * public fields that this class never assigns or starts, so onDraw shows whatever values other
 * code puts there.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.core.StringDecoder;

public class ScanCommonView extends View
{
    public int viewWidth;
    public int viewHeight;
    public int initialValue;
    public int lineColor = Color.parseColor(StringDecoder.decode(""));
    public float lineY;
    public Paint paint;
    public Rect rect;
    public ValueAnimator animator;
    public Shader shader;
    public long duration = 2000L;
    public int repeatTimes;
    public ScanCommonListener listener;
    public final PaintFlagsDrawFilter drawFilter;

    public ScanCommonView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        int color = Color.parseColor(StringDecoder.decode(""));
        this.duration = 2000L;
        initialValue = -1;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        // Stroke width affects only the line; the rectangle uses the paint's default fill style.
        paint.setStrokeWidth(10);
        rect = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public interface ScanCommonListener
    {

    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Adds anti-aliasing and bitmap filtering to every paint for the rest of this draw.
        canvas.setDrawFilter(drawFilter);
        paint.setShader(shader);
        canvas.drawRect(rect, paint);
        // The shader is cleared before the line so it draws in solid lineColor, whose alpha also
        // replaces any alpha left from the rectangle pass.
        paint.setShader(null);
        paint.setColor(lineColor);
        canvas.drawLine(0, lineY, viewWidth, lineY, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width sets the line's length; until the first size change it is 0 and the line has
        // no length.
        this.viewWidth = w;
        this.viewHeight = h;
    }
}
