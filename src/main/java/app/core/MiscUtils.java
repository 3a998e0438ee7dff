/*
 * Static helpers for clamping, interpolation, floor modulo on truncated floats, point addition and
 * key-path matching.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class MiscUtils {
    public static PointF tempPoint = new PointF();
    public static int clampInt(int input, int min, int max) {
    return Math.max(min, Math.min(max, input));
  }

  public static float clampFloat(float input, float min, float max) {
    return Math.max(min, Math.min(max, input));
  }

  public static float lerp(float startValue, float endValue, float fraction){
      return ViewLogUtils.linearInterpolate(endValue, startValue, fraction, startValue);
  }

  /**
   * Both arguments are first truncated toward zero, and a y between -1 and 1 becomes 0 and throws
   * ArithmeticException. For example, -7 mod 3 gives quotient -2 and remainder -1; the signs
   * differ, so the quotient becomes -3 and the result is 2.
   */
  public static int floorMod(float x, float y) {
    int xInt = (int) x;
    int yInt = (int) y;
    int quotient = xInt / yInt;
    boolean sameSign = (xInt ^ yInt) >= 0;
    int remainder = xInt % yInt;
    // if the signs are different and modulo not zero, round the quotient down
    return xInt - yInt * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
  }

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  public static void addMatchingKeyPath(
      KeyPath keyPath,
      int depth,
      List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath,
      KeyPathElement element) {
    if (keyPath.matches(element.getName(), depth)) {
      accumulator.add(currentPartialKeyPath.withKey(element.getName()).resolve(element));
    }
  }
}
