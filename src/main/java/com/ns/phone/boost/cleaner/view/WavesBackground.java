package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ns.booster.full.cleaner.R;

import app.core.DeviceUtils;

public class WavesBackground extends RelativeLayout {
    // Corner radius in pixels for the background shape
    public float cornerRadius;
    public Paint wavePaint;
    public MaterialShapeDrawable waveDrawable;

    public WavesBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load custom attributes from XML
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.ha});
        cornerRadius = a.getDimension(0, DeviceUtils.dimensionToPx(4.0f));
        a.recycle();

        // Initialize paint for the wave
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(0xFFFFFF);  // Initial wave color

        // Initialize MaterialShapeDrawable
        waveDrawable = new MaterialShapeDrawable();
        // Set initial color for the ShapeDrawable
        waveDrawable.setFillColor(ColorStateList.valueOf(0xFFFFFF));
        // Create a shape appearance model with the current corner radius
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        builder.setAllCornerSizes(cornerRadius);
        ShapeAppearanceModel shapeAppearance = builder.build();
        waveDrawable.setShapeAppearanceModel(shapeAppearance);

        // Invalidate the drawable to update it with new shape appearance
        waveDrawable.invalidateSelf();

        // Apply the MaterialShapeDrawable as background
        setBackground(waveDrawable);
    }

    public void setWaveColor(int color) {
        waveDrawable.setFillColor(ColorStateList.valueOf(color));
    }
}
