package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ns.booster.full.cleaner.R;

import app.core.AttrIds2;

public class BatteryProgressBar extends View {
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public float progress;
    public float maxProgress;
    public int customColor;
    public boolean hasCustomColor = false;
    public final RectF progressRect = new RectF();

    public BatteryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxProgress = 100f;
        this.progress = 50f;
        // Unused default color
        Color.rgb(0x44, 0x7D, 0xD2);
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, AttrIds2.textAttrs);
        styledAttributes.recycle();

        // Initialize paints
        backgroundPaint = new Paint();

        progressPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();

        // Draw background (rounded rect)
        progressRect.set(0, 0, width, height);
        backgroundPaint.setColor(getResources().getColor(R.color.dr)); // Set background color
        canvas.drawRoundRect(progressRect, height / 2, height / 2, backgroundPaint); // Use height/2 for rounded corners

        // Draw progress
        if (hasCustomColor) {
            progressPaint.setColor(customColor); // Use custom color
        } else {
            progressPaint.setColor(getResources().getColor(R.color.ho)); // Use default color
        }

        // Calculate progress width based on the progress percentage
        float progressWidth = width * progress / maxProgress;
        progressRect.set(0, 0, progressWidth, height); // Progress bar from left to right based on progress
        canvas.drawRoundRect(progressRect, height / 2, height / 2, progressPaint); // Use rounded corners for progress
    }

    // Set progress value
    public void setProgress(float progress) {
        if (progress <= maxProgress) {
            this.progress = progress;
            invalidate(); // Redraw view when progress changes
        }
    }

    // Set custom color for the progress bar
    public void setCustomColor(int color) {
        this.customColor = color;
        this.hasCustomColor = true; // Indicate that a custom color is set
    }
}
