/*
 * A ring progress view: a background arc of sweepAngle starting at startAngle, a progress arc over
 * it scaled by progress / maxProgress, and an optional filled circle behind both. setProgress only
 * records the start value, delta and target, then invalidates. The drawn progress field changes
 * only while ProgressAnimation runs, interpolating from startProgress to targetProgress and
 * redrawing on each step. The animation gets a 1000 ms duration in the constructor.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ns.booster.full.cleaner.R;

import app.core.AttrIds2;

public class SplashSkipCircleProgressBar extends View {

    /**
     * Set on the canvas every frame so arcs and circles are drawn with anti-aliasing and bitmap
     * filtering.
     */
    public final DrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final ProgressAnimation animation;
    public final int shadowColor;
    public RectF arcRect = new RectF();
    public Paint paint = new Paint();
    public int maxProgress;
    public boolean showFill;
    public int startAngle;
    public int sweepAngle;
    public float progress;
    public int targetProgress = 0;
    public int backgroundColor = 0;
    public int progressColor;
    public int ringColor;
    public int startProgress = 0;
    public int progressDelta = 0;
    public float strokeWidth;
    public float shadowRadius;
    public boolean clockwise = true;

    public SplashSkipCircleProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds2.buttonAttrs);
        // Defaults: max 100, stroke 16 px, start 140° and sweep 260°. Android measures angles
        // clockwise from three o'clock, so the default ring runs from 140° to 400° and leaves its
        // gap centred at the bottom.
        maxProgress = typedArray.getInt(6, 100);
        targetProgress = typedArray.getInt(8, 0);
        strokeWidth = typedArray.getDimension(9, 16);
        backgroundColor = typedArray.getColor(0, 0);
        progressColor = typedArray.getColor(3,
                getContext().getResources().getColor(R.color.a));
        ringColor = typedArray.getColor(4,
                getContext().getResources().getColor(R.color.b));
        shadowColor = typedArray.getColor(1,
                getContext().getResources().getColor(R.color.j_));
        showFill = typedArray.getBoolean(5, false);
        startAngle = typedArray.getInt(10, 140);
        sweepAngle = typedArray.getInt(11, 260);
        shadowRadius = typedArray.getDimension(2, 0);
        typedArray.recycle();
        animation = new ProgressAnimation();
        animation.setDuration(1000);
    }

    public void setProgress(int p)
    {
        // The delta is taken from the previous target, not from the progress currently shown: a
        // target of 30 followed by setProgress(80) gives start 30 and delta 50.
        progressDelta = p - targetProgress;
        startProgress = targetProgress;
        targetProgress = p;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float roundWidth = getWidth();
        float roundHeight = getHeight();
        float distance = 0;
        if (roundHeight > roundWidth)
        {
            // In a view taller than wide, the ring moves down by 2/5 of the extra height, e.g. 100
            // x 150 gives 20 px.
            distance = (roundHeight - roundWidth) * 2 / 5;
        }
        // Both branches yield the width, so the arc's box is a square whose side is the width.
        float sideLength = roundWidth != roundHeight ? roundWidth : roundHeight;
        canvas.setDrawFilter(drawFilter);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawColor(backgroundColor);
        // The box is inset by half the stroke so the stroke stays inside the view.
        arcRect.left = strokeWidth / 2f;
        arcRect.top = strokeWidth / 2f + distance;
        arcRect.right = roundWidth - strokeWidth / 2f;
        arcRect.bottom = sideLength - strokeWidth / 2f + distance;
        if (showFill)
        {
            float x = (arcRect.width() + strokeWidth) / 2f;
            float y = (arcRect.height() + strokeWidth) / 2f + distance;
            // The fill is centred on the ring, and shadowRadius widens its radius by half its
            // value.
            float fillRadius = (arcRect.width() + strokeWidth + shadowRadius) / 2f;
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(shadowColor);
            canvas.drawCircle(x, y, fillRadius, paint);
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
        paint.setColor(progressColor);
        // Fraction of the sweep to fill; clockwise false makes it negative, so the arc grows the
        // other way. Progress 50 of 100 with a 260° sweep draws 130°.
        float sweep = (clockwise ? 1 : -1) * 1f * progress / maxProgress;
        canvas.drawArc(arcRect, startAngle, sweepAngle * sweep, false, paint);
    }

    public class ProgressAnimation extends Animation
    {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            super.applyTransformation(interpolatedTime, t);
            // The last step snaps to targetProgress exactly rather than relying on the float
            // product.
            if (interpolatedTime < 1.0f)
            {
                progress = startProgress + progressDelta * interpolatedTime;
            }
            else
            {
                progress = targetProgress;
            }
            postInvalidate();
        }
    }
}
