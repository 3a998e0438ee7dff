/*
 * Interpolator that maps input through a table of evenly spaced samples, clamping input outside
 * 0..1 and interpolating linearly between the two neighbouring samples.
 */
package app.core;

import android.view.animation.Interpolator;

abstract public class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Requires at least two samples; step is the input gap between samples, so 5 values give
        // 0.25.
        this.step = 1.0f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float t) {
        if (t >= 1.0f) {
            return 1.0f;
        } else if (t <= 0.0f) {
            return 0.0f;
        } else {
            // The min keeps position + 1 inside the array. With 5 values and t = 0.6, position is
            // 2, diff is 0.1, and the result is values[2] plus 0.4 of the gap to values[3].
            int position = Math.min((int) (t * (this.values.length - 1)), this.values.length - 2);
            float quantized = position * this.step;
            float diff = t - quantized;
            float result = values[position] + (values[position + 1] - values[position]) * (diff / step);
            return result;
        }
    }
}
