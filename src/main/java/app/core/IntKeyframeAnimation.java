/*
 * Interpolates integer values between a keyframe's start and end. An optional value callback can
 * override the result.
 */
package app.core;

import java.util.List;

public class IntKeyframeAnimation extends KeyframeAnimation {
    public IntKeyframeAnimation(List list) {
        super(list);
    }

    public int interpolateInt(Keyframe<Integer> keyframe, float f) {
        Integer num;
        Object startValue = keyframe.startValue;
        // Both ends must be set; a keyframe missing either one throws IllegalStateException.
        if (startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int intValue = (Integer) startValue;
        int intValue2 = keyframe.endValue.intValue();
        ValueCallback<Integer> valueCallback = this.valueCallback;
        // If the callback returns null, the default interpolation below is used.
        if (valueCallback != null && (num = (Integer) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, Integer.valueOf(intValue), Integer.valueOf(intValue2), f, linearProgress(), currentProgress)) != null) {
            return num.intValue();
        }
        // Progress is clamped to 0..1 before being passed to lerpInt with the start and end
        // values, so an f of 1.3 is treated as 1.
        return CursorUtil.lerpInt(MiscUtils.clampFloat(f, 0.0f, 1.0f), intValue, intValue2);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        return Integer.valueOf(interpolateInt(keyframe, f));
    }
}
