/*
 * Evaluates a Scale keyframe at a progress value. A custom evaluator wins when it is set and
 * returns non-null. Otherwise scaleX and scaleY are each blended into one shared Scale instance.
 */
package app.core;

import java.util.List;

/**
 * Keyframe evaluator for {@link Scale} values. It calculates a value based on a
 * linear interpolation of the starting and ending values.
 */
public class VectorKeyframeEvaluator extends BaseKeyframeEvaluator {

  /**
   * Returned by every default evaluation and overwritten by the next one, so a caller must copy it
   * to keep a value.
   */
  public final Scale reusableValue = new Scale();

  public VectorKeyframeEvaluator(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object interpolate(Keyframe keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    Scale startTransform = (Scale) keyframe.startValue;
    Scale endTransform = (Scale) keyframe.endValue;

    if (customEvaluator != null) {
      Scale result = (Scale) customEvaluator.evaluate(keyframe.startFrame, keyframe.endFrame,
          startTransform, endTransform, keyframeProgress, obtainValue(), temp);
      if (result != null) {
        return result;
      }
    }

    // With linear blending as described above, scaleX going from 1 to 2 at progress 0.25 gives
    // 1.25.
    reusableValue.scaleX = MiscUtils.lerp(startTransform.scaleX, endTransform.scaleX, keyframeProgress);
    reusableValue.scaleY = MiscUtils.lerp(startTransform.scaleY, endTransform.scaleY, keyframeProgress);

    return reusableValue;
  }
}
