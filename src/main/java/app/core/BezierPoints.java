/*
 * Holds the three points of one curve segment: a start point, a single control point and an end
 * point.
 */
package app.core;

import android.graphics.PointF;

public class BezierPoints {
    public final PointF control;
    public final PointF end;
    public final PointF start;

    public BezierPoints() {
        start = new PointF();
        control = new PointF();
        end = new PointF();
    }

    /**
     * Stores the given PointF objects themselves, so later changes to them show through here.
     */
    public BezierPoints(PointF start, PointF control, PointF end) {
        this.start = start;
        this.control = control;
        this.end = end;
    }
}
