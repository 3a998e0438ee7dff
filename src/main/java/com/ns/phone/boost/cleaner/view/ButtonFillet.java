/*
 * Draws a text view over a shape that can be filled or outlined, and rounded or square, in a fill
 * color that shifts toward a base color while pressed. The constructor reads styled attributes
 * into the corner radius, fill color and paint style, and precomputes the pressed color with
 * blendColor. setBackgroundColor recomputes both colors the same way. onTouchEvent swaps the paint
 * between the two colors, and onDraw paints the shape before the text.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ns.booster.full.cleaner.R;

import app.core.AttrIds2;
import androidx.appcompat.widget.AppCompatTextView;
import app.core.DisplayUtils;
import app.core.DeviceUtils;

public class ButtonFillet extends AppCompatTextView {
    public float cornerRadius;
    public boolean rounded;
    public int fillColor;
    public int pressedColor;
    public final RectF bounds = new RectF();
    public Paint paint;
    public int baseColor;
    public int viewWidth;
    public int viewHeight;

    public ButtonFillet(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        baseColor = context.getResources().getColor(R.color.ba);
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds2.paddingAttrs);
        this.rounded = a.getBoolean(1, true);
        // Attribute 3 gives the corner radius, default 4, and DisplayUtils.dpToPx converts it to
        // pixels.
        this.cornerRadius = DisplayUtils.dpToPx(context, a.getInteger(3, 4));
        // A color resource id takes priority; if there is none, attribute 0 is read as an inline
        // color, falling back to the theme color kept in preferences.
        int colorResId = a.getResourceId(0, -1);
        if (colorResId == -1) {
            this.fillColor = a.getColor(0, DeviceUtils.getThemeColorFromPrefs());
        } else {
            this.fillColor = getResources().getColor(colorResId);
        }
        this.pressedColor = blendColor(this.fillColor);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.fillColor);
        boolean fill = a.getBoolean(2, true);
        this.paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        // The stroke width only shows when attribute 2 selects STROKE, which gives an outlined
        // button.
        this.paint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        a.recycle();
        invalidate();
    }

    /**
     * Mixes 90% of the color with 10% of baseColor. Opaque colors go through
     * DeviceUtils.blendColors, while translucent ones are blended here and keep their own alpha.
     */
    public final int blendColor(int color) {
        try {
            int alpha = Color.alpha(color);
            if (alpha == 255) {
                return DeviceUtils.blendColors(color, 1.0f, this.baseColor, 0.1f);
            }

            int rgbColor = Color.rgb((color & 16711680) >> 16, (color & 65280) >> 8, color & 255);
            float ratio = (float) alpha / 255.0f;
            float red = (float) ((rgbColor >> 16) & 255) * ratio;
            float green = (float) ((rgbColor >> 8) & 255) * ratio;
            float blue = (float) (rgbColor & 255) * ratio;
            // The channels were scaled by alpha, so this divides the alpha weighting back out;
            // e.g. alpha 128 gives ratio 0.502 and divisor 0.552, and red 200 over base red 0
            // becomes (100.4 × 0.9) / 0.552 ≈ 163.
            float divisor = ratio - ratio * 0.1f + 0.1f;
            int r = (int) ((((baseColor >> 16) & 255) * 0.1f + red - red * 0.1f) / divisor);
            int g = (int) ((((baseColor >> 8) & 255) * 0.1f + green - green * 0.1f) / divisor);
            int b = (int) ((((baseColor >> 0) & 255) * 0.1f + blue - blue * 0.1f) / divisor);
            return Color.argb(alpha, r, g, b);
        } catch (Exception e) {
            // Fall back to the original color
        }
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Size is cached, and a zero cache is refilled here if onWindowVisibilityChanged ran
        // before layout.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }

        if (this.rounded) {
            bounds.set(0.0f, 0.0f, (float) viewWidth, (float) viewHeight);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(0.0f, 0.0f, (float) viewWidth, (float) viewHeight, paint);
        }

        // Calling super last puts the label on top of the shape.
        super.onDraw(canvas);
    }

    @Override
    public void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * super is not called, so the color goes only to the paint and the pressed color, not to the
     * view background.
     */
    @Override
    public void setBackgroundColor(int i) {
        this.fillColor = i;
        this.pressedColor = blendColor(i);
        this.paint.setColor(i);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (isEnabled()) {
            switch (motionEvent.getAction()) {
                // 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL; moves keep
                // whichever color is current.
                case 0:
                    this.paint.setColor(this.pressedColor);
                    invalidate();
                    break;
                case 1:
                case 3:
                    this.paint.setColor(this.fillColor);
                    invalidate();
                    break;
            }
        }
        // The event still goes to the text view, so clicks and focus keep working.
        return super.onTouchEvent(motionEvent);
    }
}
