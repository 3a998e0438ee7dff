/*
 * Wraps a RectMeasure and adds a constant adjustment to its result, clamped at zero. Nested
 * OffsetShapes are collapsed at construction, so the stored delegate is never an OffsetShape
 * itself.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements RectMeasure {

    public final RectMeasure delegate;

    public final float adjustment;

    public OffsetShape(float adjustment, RectMeasure delegate) {
        // flatten nested offsets into a single adjustment
        while (delegate instanceof OffsetShape) {
            OffsetShape inner = (OffsetShape) delegate;
            delegate = inner.delegate;
            adjustment += inner.adjustment;
        }
        this.delegate = delegate;
        this.adjustment = adjustment;
    }

    @Override
    public float measure(RectF rectF) {
        // A measure of -4 with adjustment 1 yields 0, not -3.
        return Math.max(0.0f, this.delegate.measure(rectF) + this.adjustment);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape ma = (OffsetShape) obj;
        return this.delegate.equals(ma.delegate) && this.adjustment == ma.adjustment;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.delegate, Float.valueOf(this.adjustment)});
    }
}
