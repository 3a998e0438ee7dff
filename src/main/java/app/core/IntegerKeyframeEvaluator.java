/*
 * Produces integer values for keyframes at a given fraction. A value callback, when set and
 * returning non-null, decides the result. Otherwise the keyframe's start and end integers are
 * cached on the keyframe and interpolated linearly.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class IntegerKeyframeEvaluator extends BaseKeyframeEvaluator {
    public IntegerKeyframeEvaluator(List list) {
        super(list);
    }

    public int evaluateInt(Keyframe<Integer> keyframe, float f) {
        int i;
        int i2;
        Integer intValue;
        Object object = keyframe.startValue;
        // Both ends are required even when a callback would supply the value.
        if (object == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback valueCallback = this.valueCallback;
        // A null result from the callback falls back to linear interpolation.
        if (valueCallback == null || (intValue = (Integer) valueCallback.compute(keyframe.startFrame, keyframe.interpolator, keyframe.startValue, keyframe.endValue, f, getProgressValue(), this.progressValue)) == null) {
            // 784923401 marks a cached value that has not been computed yet
            int i3 = keyframe.cachedStartInt;
            if (i3 == 784923401) {
                keyframe.cachedStartInt = keyframe.startValue.intValue();
                i = keyframe.cachedStartInt;
            } else {
                i = i3;
            }
            int i4 = keyframe.cachedEndInt;
            if (i4 == 784923401) {
                keyframe.cachedEndInt = keyframe.endValue.intValue();
                i2 = keyframe.cachedEndInt;
            } else {
                i2 = i4;
            }
            PointF pointF = MiscUtils.tempPoint;
            // The cast truncates toward zero: start 10, end 20, fraction 0.25 gives 12.5, returned
            // as 12; a result of -12.5 becomes -12.
            return (int) (((float) i) + (f * ((float) (i2 - i))));
        }
        return intValue.intValue();
    }

    @Override
    public Object evaluate(Keyframe keyframe, float f) {
        // Boxes the primitive result for the generic evaluator interface.
        return Integer.valueOf(evaluateInt(keyframe, f));
    }
}
