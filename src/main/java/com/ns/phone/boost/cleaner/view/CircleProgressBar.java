/*
 * Draws an arc gauge: a track arc with a progress arc over the same angles, optionally on a filled
 * disc. Sizes, colors, angles and the initial progress all come from styled attributes.
 * setProgress stores the value and redraws, and onDraw maps it onto the sweep each time.
 */
package com.ns.phone.boost.cleaner.view;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.ns.booster.full.cleaner.R;

import app.core.AttrIds2;

public class CircleProgressBar extends View {

    public final float mGlowRadius; //圆环周围扩散半径
    public final int mFillColor; // 填充色
    public final DrawFilter df; //抗锯齿
    public Paint paint = new Paint();
    public int progress; //进度
    public int max; //最大值
    public float strokeWidth; //园环宽度
    public int startAngle; //起始角度
    public int sweepAngle; //园环占360角度比例
    public int backgroundColor; //背景色
    public int progressColor; //进度色
    public int trackColor; //轨道色
    public RectF arcRect = new RectF();
    public boolean filled;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        df = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        TypedArray t = getContext().obtainStyledAttributes(attrs, AttrIds2.textAttrs);
        boolean isRoundCap = t.getBoolean(7, true);
        if (isRoundCap) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }
        max = t.getInt(6, 100);
        progress = t.getInt(8, 0);
        strokeWidth = t.getDimension(10, (float) 16);
        t.getDimension(9, (float) 12);
        backgroundColor = t.getColor(0, 0);
        progressColor = t.getColor(2, ContextCompat.getColor(context, R.color.hx));
        trackColor = t.getColor(4, context.getResources().getColor(R.color.hn));
        mFillColor = t.getColor(1,getContext().getResources().getColor(R.color.at));
        filled = t.getBoolean(5,false);
        // The defaults start at 140° and sweep 260°, ending at 40°. That leaves a 100° gap centred
        // at the bottom, because canvas angles run clockwise from three o'clock.
        startAngle = t.getInt(11, 140);
        sweepAngle = t.getInt(12, 260);
        mGlowRadius = t.getDimension(3, 0f);
        t.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // A view taller than it is wide shifts the arc down by two fifths of the extra height;
        // e.g. 100 wide by 150 tall gives an offset of 20.
        float offset =0f;
        if (height > width)
            offset = (height - width )* 2f/ 5f   ;
        float r;
        // Both branches give the width, since height equals width in the second case, so the arc
        // box is as tall as the view is wide.
        if (width != height)
            r = width ;
        else
            r = height ;

        // The draw filter adds anti-aliasing and bitmap filtering to the whole canvas, not just
        // this paint.
        canvas.setDrawFilter(df);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawColor(backgroundColor);

        // Insetting by half the stroke keeps the full stroke inside the view.
        float distance = strokeWidth / 2;
        arcRect.left = distance;
        arcRect.top = distance + offset;
        arcRect.right = width - distance;
        arcRect.bottom = r - distance + offset;

        if (filled) {
            // These work out to half the width and half the arc box height plus the offset, so the
            // disc shares the arc's centre; the glow radius reaches mGlowRadius / 2 past the outer
            // edge of the stroke.
            float ctrX = (arcRect.width() + strokeWidth) / 2; //圆心X
            float ctrY = (arcRect.height() + strokeWidth) / 2 + offset; //圆心Y
            float glowRadius = (arcRect.width() + strokeWidth + mGlowRadius) / 2; //扩散半径
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(mFillColor);
            canvas.drawCircle(ctrX, ctrY, glowRadius, paint);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);

        paint.setColor(progressColor);
        // The progress arc is progress/max of sweepAngle; e.g. progress 50 with max 100 and sweep
        // 260 draws 130°.
        canvas.drawArc(arcRect, startAngle, 1f * sweepAngle * progress / max, false, paint);

    }


    @Keep
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
