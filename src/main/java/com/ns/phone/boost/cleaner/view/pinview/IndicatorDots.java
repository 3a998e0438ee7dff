/*
 * Row of round PIN dots. setPinLength rebuilds one child view per digit, and updateDots repaints
 * them so the first count are filled white and the rest are only outlined. filled remembers the
 * last count, so a rebuilt row keeps its progress.
 */
package com.ns.phone.boost.cleaner.view.pinview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots, one per PIN digit; the entered ones are filled. */
public class IndicatorDots extends LinearLayout {

    public int pinLength;
    public int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        removeAllViews();
        // Dots are 14 dp square, e.g. 28 px at density 2, with half that as left and right margin,
        // so the centres are two dot widths apart.
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Clamped so a shorter row shows no more filled dots than it has: with 3 filled and a new
        // length of 2, both dots are filled.
        updateDots(Math.min(filled, pinLength));
    }

    /** Fills the first {@code count} dots. */
    public void updateDots(int count) {
        // Stored unclamped. A count above the child count fills every dot, and zero or less fills
        // none.
        filled = count;
        for (int i = 0; i < getChildCount(); i++) {
            // A fresh drawable is made for each dot on every call. The 2 px stroke is not scaled
            // by density.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(2, Color.WHITE);
            shape.setColor(i < count ? Color.WHITE : Color.TRANSPARENT);
            getChildAt(i).setBackground(shape);
        }
    }
}
