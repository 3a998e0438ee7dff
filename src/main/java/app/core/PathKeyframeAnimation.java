/*
 * Returns a point for a path keyframe by walking its path to the given fraction of the path's
 * length. A value callback that returns non-null overrides this, and a keyframe with no path falls
 * back to its start value.
 */
package app.core;

import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

// Special case keyframe animation for animating along a path.
// Returns PointF.
public class PathKeyframeAnimation extends BaseKeyframeAnimation {

  public final PointF pointBuffer = new PointF();
  public final float[] pointCoords = new float[2];
  public PathMeasure pathMeasure = new PathMeasure();
    public PathKeyframe currentKeyframe;

  public PathKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Keyframe keyframe, float keyframeProgress) {
      PathKeyframe pathKeyframe = (PathKeyframe) keyframe;

    if (pathKeyframe.path == null) {
      return (PointF) keyframe.startValue;
    } else {
      if (valueCallback != null) {
          PointF value = (PointF) valueCallback.getValueInternal(
            pathKeyframe.startFrame,
                pathKeyframe.endFrame,
            pathKeyframe.startValue,
                pathKeyframe.endValue,
            getCurrentProgress(),
            keyframeProgress,
            linearProgress);
        if (value != null) {
          return value;
        }
      }

      // PathMeasure is rebuilt only when the keyframe changes; for example, a path 200 long at
      // progress 0.25 gives the point at distance 50.
      if (currentKeyframe != pathKeyframe) {
        pathMeasure.setPath(pathKeyframe.path, false);
        currentKeyframe = pathKeyframe;
      }
      float pathLength = pathMeasure.getLength();
      pathMeasure.getPosTan(pathLength * keyframeProgress, pointCoords, null);
      pointBuffer.set(pointCoords[0], pointCoords[1]);

      // The same pointBuffer object comes back on every call and is overwritten by the next call.
      return pointBuffer;
    }
  }
}
