/*
 * An image view that fills a rounded rectangle with a configurable color and clips its image to
 * that same shape. The constructor reads color, radius and a mode from styled attributes.
 * onMeasure forces a square for two of the modes and a circle for one, and onSizeChanged keeps the
 * bounds used by onDraw in step with the view size.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.AttrIds2;
import app.core.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedCornerImageView extends AppCompatImageView
{
    /**
     * Maps the attribute's mode index 0, 1, 2 to types 1, 2, 3; any other index throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    public static final int[] cornerModes = new int[]
    {
            1,
            2,
            3
    };

    public final RectF bounds = new RectF();

    public int cornerType;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float cornerRadius;

    public final Path clipPath = new Path();

    public RoundedCornerImageView(final Context ctx, final AttributeSet attributeSet)
    {
        super(ctx, attributeSet, 0);

        // Kotlin runtime check that throws if ctx is null.
        Intrinsics.checkNotNull(ctx, StringDecoder.decode(""));
        final TypedArray a = ctx.obtainStyledAttributes(attributeSet, AttrIds2.iconAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(a, StringDecoder.decode(""));
        // Attribute index 1 is the radius, 2 the mode and 0 the fill color; radius and mode
        // default to 0.
        this.cornerRadius = a.getDimension(1, 0);

        final int cornerMode = a.getInt(2, 0);
        cornerType = cornerModes[cornerMode];
        // Without a color attribute the paint keeps Paint's default color.
        if(a.hasValue(0))
        {
            this.paint.setColor(a.getColor(0, Color.TRANSPARENT));
            this.paint.setStyle(Paint.Style.FILL);
        }

        a.recycle();
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        Intrinsics.checkNotNull(canvas, StringDecoder.decode(""));
        // The fill is painted first, then the same rounded shape becomes the clip for the image
        // drawn by super.onDraw; bounds stays empty until onSizeChanged runs.
        canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, paint);

        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Types 2 and 3 are square; type 3 is additionally drawn as a circle
        if(cornerType == 2 || cornerType == 3)
        {
            // Height is replaced by width whatever height the parent allowed.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
        if(cornerType == 3)
        {
            // Integer division then plus one: a 101 px wide view gets a radius of 51, slightly
            // more than half the width.
            this.cornerRadius = this.getMeasuredWidth()/2 + 1;
            invalidate();
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(0, 0, w, h);
    }

    @Override
    public final void setBackgroundColor(final int color)
    {
        // Changes only the fill painted behind the image; super is not called, so the View
        // background is left as it is.
        this.paint.setColor(color);
        requestLayout();
    }
}
