/*
 * Number wheel with a clamped setRange, a selected-text colour that only takes effect on Android
 * 10 and later, and two divider lines drawn across the wheel after the platform draws it. The
 * dividers use dividerPaint, which starts transparent, so they appear only once setDividerColor
 * gives them a colour.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel of numbers in the time-range dialog: a range with a selected value, the selected text in a colour and
 * two divider lines around the selection.
 */
public class NumberPickerView extends NumberPicker {
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke is 2 dp in pixels, e.g. 4 px at density 2; colour 0 is fully transparent.
        dividerPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        dividerPaint.setColor(0);
    }

    public void setRange(int min, int max, int value) {
        setMinValue(min);
        setMaxValue(max);
        // Clamps the value into the new range: with 0 to 23, a value of 30 selects 23.
        setValue(Math.max(min, Math.min(max, value)));
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker.setTextColor exists only from API 29, so on older devices this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the wheel's three visible rows, the selected middle row lies between a third and
        // two thirds of the height.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2f / 3f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
    }
}
