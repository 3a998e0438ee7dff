/*
 * Declares drawing of content through a matrix with a feature flag, and reporting its bounds into
 * a RectF.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeRenderer extends Content {
	void drawWithMatrix(Canvas canvas, Matrix matrix, int featureFlag);

	void drawRectBounds(RectF result, Matrix matrix, boolean applyAdornments);
}
