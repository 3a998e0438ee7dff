package app.core;

import android.animation.TypeEvaluator;

/**
 * Interpolates float arrays element by element.
 */
public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    /**
     * Array reused for every result; when null, a new array is allocated on each evaluation.
     */
    public float[] resultBuffer;

    /**
     * @param resultBuffer The array to reuse on each evaluation step, or null to allocate a new one each time.
     */
    public FloatArrayEvaluator(float[] resultBuffer) {
        this.resultBuffer = resultBuffer;
    }

    /**
     * Interpolates each index of the start and end arrays by <code>fraction</code>.
     *
     * @param fraction   The fraction from the starting to the ending values.
     * @param startValue The start value; should be of type float[].
     * @param endValue   The end value; should be of type float[].
     * @return A float[] holding the interpolated value for each index.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float[] start = (float[]) startValue;
        float[] end = (float[]) endValue;
        float[] result = resultBuffer;
        // The loop length comes from the reuse buffer when one is set, so start and end must be at
        // least that long. A shared buffer is overwritten by the next evaluation.
        if (result == null) result = new float[start.length];
        for (int i = 0; i < result.length; i++){
            result[i] = ViewLogUtils.linearInterpolate(end[i], start[i], fraction, start[i]);
        }
        return result;
    }
}
