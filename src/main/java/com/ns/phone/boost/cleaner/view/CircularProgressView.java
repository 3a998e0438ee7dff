/*
 * Shows a spinning CircularProgressDrawable as the view's image, tinted with the theme accent and
 * stroked at a width from a styled attribute. Spinning starts on attach and stops on detach, and
 * size changes refit the ring.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.ns.booster.full.cleaner.R;

import app.core.DeviceUtils;

public class CircularProgressView extends AppCompatImageView {
    public final CircularProgressDrawable progressDrawable;
    public float strokeWidth = 0;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.xt}, 0, 0);
        // The default stroke is 2.5, converted to pixels by DeviceUtils.dimensionToPx.
        strokeWidth = typedArray.getDimension(0, DeviceUtils.dimensionToPx(2.5f));
        typedArray.recycle();

        progressDrawable = new CircularProgressDrawable(context);
        // This trim shows half a ring before the animation starts.
        progressDrawable.setStartEndTrim(0, .5F);
        progressDrawable.invalidateSelf();

        progressDrawable.setColorSchemeColors(DeviceUtils.getColorAttr(context, com.applovin.sdk.R.attr.colorAccent)); // Theme accent color
        progressDrawable.setStrokeWidth(strokeWidth); // Apply updated stroke width

        setImageDrawable(progressDrawable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        progressDrawable.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressDrawable.stop();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds follow the view size so the drawable fills the image area.
        progressDrawable.setBounds(0, 0, w, h);

        // Subtracting the stroke keeps the ring inside the view; e.g. 100 by 80 with a 5 px stroke
        // gives a radius of 80/2 − 5 = 35.
        float radius = Math.min(w, h) / 2.0f - strokeWidth;
        progressDrawable.setCenterRadius(radius);
    }
}
