/*
 * A horizontal progress bar. The full view is painted with R.color.dq, then the left progress/max
 * fraction of the width is filled with a gradient that fades in from transparent. max and progress
 * come from indices 0 and 1 of AttrIds2.textAttrs, defaulting to 100 and 0.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ns.booster.full.cleaner.R;

import app.core.AttrIds2;

public class JunkProgressBar extends View {
    public int max = 100;
    public int progress = 0;
    /**
     * RGB components shared by both gradient ends. Only the alpha differs, 0 at the start and 255
     * at the end.
     */
    public int[] colors = {0x3c, 0x82, 0xe6};
    public int startColor = 0;
    public int endColor = 0;

    public JunkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds2.textAttrs);
        max = typedArray.getInt(0, 100);
        progress = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    public void setProgress(int value) {
        // Values above max are ignored and keep the old progress. Values up to max, including
        // negatives, are stored and trigger a redraw.
        if (value <= max) {
            progress = value;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        RectF rectF = new RectF(0, 0, w, h);
        Paint bg = new Paint();
        bg.setColor(getResources().getColor(R.color.dq));
        canvas.drawRect(rectF, bg);
        startColor = Color.argb(0, colors[0], colors[1], colors[2]);
        endColor = Color.argb(255, colors[0], colors[1], colors[2]);
        // The filled width is progress*w/max. With w 300, progress 40 and max 100, the fill is 120
        // px wide. The gradient axis runs diagonally across that filled area.
        LinearGradient gradient = new LinearGradient(0, 0, progress * w / max, h, startColor, endColor, Shader.TileMode.MIRROR);
        Paint fg = new Paint();
        fg.setShader(gradient);
        canvas.drawRect(new RectF(0, 0, progress * w / max, h), fg);
    }
}
