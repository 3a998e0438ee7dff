/*
 * Keyframe of points that builds, once in the constructor, the Path between its start and end
 * values. The path is a cubic curve when the source keyframe's control points cp1 and cp2 are
 * usable, and a straight line otherwise. The path stays null when the end value is null or both
 * ends are the same point.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> source;

    // Path from the start value to the end value.
    public Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        this.source = keyframe;
        buildPath();
    }

    public void buildPath() {
        // Compares the two points by their coordinates, so two distinct objects holding the same
        // point still count as equal.
        boolean endsEqual = (endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y));

        if (endValue != null && !endsEqual) {
            PointF startResult = startValue;
            PointF endResult = endValue;
            PointF acceleration1 = source.cp1;
            PointF acceleration2 = source.cp2;

            Path path = new Path();
            path.moveTo(startResult.x, startResult.y);
            // A curve is used only when both control points exist and at least one has a non-zero
            // length. cp1 is an offset from the start and cp2 an offset from the end. For example,
            // start (0,0), end (10,0), cp1 (2,3) and cp2 (-2,3) give control points (2,3) and
            // (8,3).
            if (acceleration1 != null && acceleration2 != null
                    && (acceleration1.length() != 0.0F || acceleration2.length() != 0.0F)) {
                path.cubicTo(startResult.x + acceleration1.x, startResult.y + acceleration1.y,
                        endResult.x + acceleration2.x, endResult.y + acceleration2.y,
                        endResult.x, endResult.y);
            } else {
                path.lineTo(endResult.x, endResult.y);
            }
            this.path = path;
        }
    }

}
