/*
 * Contract for building scale parameters from seven floats, validating them, and computing a path
 * from them.
 */
package app.core;

import android.graphics.RectF;

public interface ShapeCalculator{
    ScaleParams createShape(float total,float x,float w,float pt,float h,float b,float u);
    boolean isValid(ScaleParams sp);
	void computePath(RectF rp,float cornerSize,ScaleParams sp);
}
