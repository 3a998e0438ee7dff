/*
 * Keyframe source for integer values that hands its keyframes to an IntKeyframeAnimation whenever
 * an animatable value is requested.
 */
package app.core;

import java.util.List;

public class IntegerBufferedSource extends KeyframeAnimationBase<Integer, Integer> {


  public IntegerBufferedSource(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public AnimatableValue<Integer, Integer> createAnimatableValue() {
    return new IntKeyframeAnimation(keyframes);
  }
}
