/*
 * Declares one hook that computes a size for a drawable from a total, an ideal size and a padding.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableMeasurer {
	int measureSize(Drawable drawable, int total, int idealSize, int padding);
}
