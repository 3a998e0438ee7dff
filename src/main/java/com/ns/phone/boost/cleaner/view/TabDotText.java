/*
 * Draws a row of evenly spaced circles across the view, with the dot at selectedIndex drawn at its
 * own radius and color. The constructor reads the screen density, reads the dot radii from a
 * dimension resource, sets the dot count from the length of a stored string, and caps the text at
 * that many characters. setDotCount and setSelectedDot change the shared count and selection and
 * ask for a redraw. onDraw then splits the width into one equal slot per dot.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ns.booster.full.cleaner.R;

import app.core.AppPrefs;
import androidx.appcompat.widget.AppCompatTextView;
import app.core.DeviceUtils;
import app.core.PrefsHelper;
import app.core.StringDecoder;

public class TabDotText extends AppCompatTextView {
    public final float density;
    public Paint dotPaint;

    public int dotCount = 2; // Default number of dots
    public int selectedIndex = 0; // Default selected dot index

    /**
     * Static, so every instance shares these radii. Each constructor run overwrites both from the
     * same dimension resource, and onDraw uses them as circle radii in pixels.
     */
    public static int activeDotSize = 4; // Size of active dot
    public static int inactiveDotSize = 4;

    public TabDotText(Context context, AttributeSet attrs) {
        super(context, attrs);

        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Retrieve the density
        density = metrics.density;

        activeDotSize = getResources().getDimensionPixelSize(R.dimen.g_);
        inactiveDotSize = getResources().getDimensionPixelSize(R.dimen.g_);

        // Initialize dot paint
        dotPaint = new Paint();
        dotPaint.setStrokeWidth(0f * density);
        dotPaint.setAntiAlias(true);
        int color = DeviceUtils.getColorAttr(context, R.attr.fx);
        int alpha = 192;
        dotPaint.setColor(color);
        dotPaint.setAlpha(alpha);
        
        PrefsHelper pH = PrefsHelper.instance;
        pH.getStringOrDefault(R.string.z1, R.string.yq).equals(pH.application.getString(R.string.ze));
        pH.getStringRes(R.string.z2);
        pH.getStringRes(R.string.z0);
        pH.getStringOrDefault(R.string.yw, R.string.yp);
        AppPrefs.resolveAnimation(context, pH.getStringOrDefault(R.string.yv, R.string.yo), true);
        pH.getIntOrDefault(R.string.yu, R.string.yn).intValue();
        AppPrefs.resolveAnimation(context, pH.getStringOrDefault(R.string.yt, R.string.ym), false);
        pH.getIntOrDefault(R.string.ys, R.string.yl).intValue();
        String dots = pH.getStringRes(R.string.z3);
        pH.getBooleanRes(R.string.z9, R.bool.r);
        pH.getStringRes(R.string.z4);
        pH.getBooleanRes(R.string.z7, R.bool.p);
        pH.getIntOrDefault(R.string.z6, R.string.yr).intValue();

        // The dot count equals the length of the stored string, so a five-character value gives
        // five dots. A null or empty value falls back to six.
        dotCount = (dots != null && dots.length() > 0) ? dots.length() : 6;
        int maxLength = dotCount; // Maximum characters allowed
        InputFilter[] filters = new InputFilter[1];
        // The LengthFilter caps text at dotCount characters, tying text length to the number of
        // dots. setDotCount rebuilds the filter the same way.
        filters[0] = new InputFilter.LengthFilter(maxLength);
        setFilters(filters);
    }

    /**
     * Set the number of dots to display.
     * @param count Number of dots.
     */
    public void setDotCount(int count) {
        this.dotCount = count;
        int maxLength = count; // Maximum characters allowed
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        setFilters(filters);
        invalidate(); // Redraw the view
    }

    /**
     * Set the index of the selected dot.
     * @param index Index of the selected dot (0-based).
     */
    public void setSelectedDot(int index) {
        // An index at or above dotCount is ignored, which keeps the previous selection and skips
        // the redraw.
        if (index < dotCount) {
            selectedIndex = index;
            invalidate(); // Redraw the view
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float height = (float) getHeight();
        // Each dot gets an equal slot of the width. For example, a 300 px view with 3 dots has 100
        // px slots, with centres at 50, 150 and 250, all on the vertical midline.
        float width = ((float) getWidth()) / ((float) dotCount);

        for(int i = 0; i < dotCount; ++i) {
            // The color is set on every iteration because the selected and unselected branches
            // share one Paint and give it different colors.
            if (i != selectedIndex) {
                dotPaint.setStyle(Paint.Style.FILL);
                int fictiveT3 = 0x292B3A68;
                dotPaint.setColor(fictiveT3);
                float f3 = width / 2.0F;
                float centerX = f3 + (float) i * width;
                float centerY = height / 2.0F;
                canvas.drawCircle(centerX, centerY, (float) inactiveDotSize, dotPaint);
            } else {
                dotPaint.setStyle(Paint.Style.FILL);
                int fictiveT2 = 0x8F2B3A68;
                dotPaint.setColor(fictiveT2);
                float f2 = width / 2.0F;
                float centerX = f2 + width * (float) i;
                float centerY = height / 2.0F;
                canvas.drawCircle(centerX, centerY, (float) activeDotSize, dotPaint);
            }
        }
    }
}
