/*
 * Keyframe animation over PointF values. getValue returns the value callback's point when a
 * callback is set and returns non-null. Otherwise it blends the keyframe's start and end points by
 * the fraction f. The blend is written into the single tempPoint, so each later call overwrites
 * the object returned earlier.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends KeyframeAnimation {
    public final PointF tempPoint = new PointF();

    public PointFKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        PointF pointF;
        Object obj = keyframe.startValue;
        if (obj != null && keyframe.endValue != null) {
            PointF pointF2 = (PointF) obj;
            PointF pointF3 = (PointF) keyframe.endValue;
            ValueCallback<PointF> valueCallback = this.valueCallback;
            if (valueCallback == null || (pointF = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, pointF2, pointF3, f, getLinearProgress(), linearProgress)) == null) {
                PointF pointF4 = this.tempPoint;
                float f2 = pointF2.x;
                float f3 = pointF3.x;
                float f4 = pointF2.y;
                // y is start plus f times (end minus start); for example, start y 10, end y 30 and
                // f 0.25 give 15.
                pointF4.set(ViewLogUtils.linearInterpolate(f3, f2, f, f2), f4 + (f * (pointF3.y - f4)));
                return this.tempPoint;
            }
            return pointF;
        }
        // A keyframe missing either endpoint is an error and gets no default value.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
