/*
 * Interpolates linearly between two Float values and snaps any result below 0.1 to exactly zero;
 * e.g. going from 1 to 0, fraction 0.95 gives 0.05, which is returned as 0.
 */
package app.core;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ClampedFloatEvaluator implements TypeEvaluator {
  public FloatEvaluator floatEvaluator;

  public ClampedFloatEvaluator(AnimatorConfig config) {
    this.floatEvaluator = new FloatEvaluator();
  }

  public Object evaluate(float fraction, Object startValue, Object endValue) {
    float v = this.floatEvaluator.evaluate(fraction, (Float) startValue, (Float) endValue);
    if (v < 0.1f) {
      v = 0.0f;
    }
    return v;
  }
}
