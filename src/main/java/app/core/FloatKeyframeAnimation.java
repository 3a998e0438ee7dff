/*
 * Float keyframe animation. A keyframe's value at a given progress comes from the value callback
 * when one is set and returns non-null. Otherwise it is interpolated between the keyframe's start
 * and end floats, which are cached on the keyframe.
 */
package app.core;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation {

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    public float getCurrentValue() {
        return computeValue(getCurrentKeyframe(), getProgress());
    }

    @Override
    public Object getValue(Keyframe frame, float keyframeProgress) {
        return computeValue(frame, keyframeProgress);
    }


    public float computeValue(Keyframe <Float>keyframe, float progress) {
       // Both ends must be present before either the callback or the interpolation runs.
       if (keyframe.startValue == null || keyframe.endValue == null) {
           throw new IllegalStateException("Missing values for keyframe.");
       }
       if (valueCallback != null) {
           Float value = (Float) valueCallback.getValue(
                   keyframe.startFrame,
                   keyframe.endFrame,
                   keyframe.startValue,
                   keyframe.endValue,
                   progress,
                   getLinearCurrentKeyframeProgress(),
                   interpolatedProgress);
           // A null from the callback falls through to the interpolation below.
           if (value != null) {
               return value;
           }
       }

       // If startProgress still equals this constant, it is overwritten once with startValue, and
       // later calls read the cached float.
       if (keyframe.startProgress == -3.9876458E06F) {
           keyframe.startProgress = keyframe.startValue;
       }
       float startValue = keyframe.startProgress;

       // Same caching for the end value.
       if (keyframe.endProgress == -3.9876458E06F) {
           keyframe.endProgress = keyframe.endValue;
       }
       float endValue = keyframe.endProgress;

       return MiscUtils.lerp(startValue, endValue, progress);
   }
}
