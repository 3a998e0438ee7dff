/*
 * A layer that fills its model's width by height rectangle with the model's solid colour. draw
 * combines the colour's alpha, the transform opacity and the parent alpha into one paint alpha. It
 * then maps the rectangle's four corners through the parent matrix and fills them as a closed
 * path. transformBounds reports the same rectangle mapped through the layer's parentMatrix field.
 * setColorFilterSource installs or clears an optional colour-filter callback that draw reads.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class FillDrawable extends BaseLayer {

    public final RectF bounds = new RectF();
    public final Paint paint = new PorterDuffPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final Layer model;
    public AnimatableValue<ColorFilter, ColorFilter> colorFilter;

    public FillDrawable(CompositionDrawable drawable, Layer model) {
        super(drawable, model);
        this.model = model;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(model.solidColor);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        int color = model.solidColor;
        int originalAlpha = Color.alpha(color);
        // A fully transparent colour draws nothing and leaves the paint unchanged.
        if (originalAlpha == 0) {
            return;
        }
        // Opacity is a percentage and defaults to 100 when the transform has no opacity.
        int opacity = transform.opacity == null ? 100 : transform.opacity.getValue();

        float contentAlpha = originalAlpha / 255F;
        // For example, colour alpha 128, opacity 50 and parent alpha 255 give 128 / 255 × 0.5 × 1
        // × 255 ≈ 64.
        int finalAlpha = (int) (contentAlpha * opacity / 100F * (alpha / 255F) * 255F);
        paint.setAlpha(finalAlpha);

        if (colorFilter != null) {
            // The filter value is fetched again on every draw, so animated filters take effect.
            paint.setColorFilter(colorFilter.getValue());
        }

        if (finalAlpha > 0) {
            // The corners are listed clockwise from the origin in layer space. Mapping them
            // through the matrix lets rotation or skew produce a non-rectangular quad, which an
            // axis-aligned rect could not represent.
            points[0] = 0;
            points[1] = 0;
            points[2] = model.width;
            points[3] = 0;
            points[4] = model.width;
            points[5] = model.height;
            points[6] = 0;
            points[7] = model.height;
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void transformBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.transformBounds(outBounds, parentMatrix, applyParents);
        bounds.set(0, 0, model.width, model.height);
        // The bounds are mapped through this layer's parentMatrix field, not the matrix argument.
        // They replace whatever the superclass wrote into outBounds.
        this.parentMatrix.mapRect(bounds);
        outBounds.set(bounds);
    }

    @Override
    public <T> void setColorFilterSource(T source, LambdaCallback<T> callback) {
        transform.addValueCallback(source, callback);
        // Every source is handed to the transform. Only the empty colour-filter key also changes
        // colorFilter, where a null callback clears it and any other callback wraps it in a
        // fixed-value animation.
        if (source == DrawConstants.emptyColorFilter) {
            if (callback == null) {
                colorFilter = null;
            } else {
                colorFilter = new FixedValueAnimation<>(callback, null);
            }
        }
    }
}
