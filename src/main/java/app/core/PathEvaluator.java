/*
 * Produces a point for a TypeEvaluator animation from the fraction and the fields set at
 * construction, returning a new PointF on each call. x grows with the square of the fraction, and
 * y grows linearly with scale.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;

public class PathEvaluator implements TypeEvaluator {
    public final int[] offsets;
    public final int width;
    public final float scale;
    public final int height;

    public PathEvaluator(QNIntroActivity activity, int[] iArr, float f, int i, int i2) {
        this.offsets = iArr;
        this.scale = f;
        this.width = i;
        this.height = i2;
    }

    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        PointF pointF = (PointF) obj;
        PointF pointF2 = (PointF) obj2;
        PointF pointF3 = new PointF();
        // With offsets {100, 300}, scale 200, width 40 and height 60, fraction 0.5 gives x =
        // 100.25 and y = 300 + 100 - 20 - 30 = 350. The halves use integer division.
        pointF3.x = (f * f) + ((float) this.offsets[0]);
        pointF3.y = (((float) this.offsets[1]) + (this.scale * f)) - ((float) (this.width / 2)) - ((float) (this.height / 2));
        return pointF3;
    }
}
