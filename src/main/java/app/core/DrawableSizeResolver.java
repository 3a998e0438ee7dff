package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A default implementation of {@link DrawableMeasurer}, which measures a drawable
 * based on its intrinsic size, and returns a default fallback value if the drawable's
 * size is not available.
 */
public final class DrawableSizeResolver implements DrawableMeasurer {
    /**
     * Returned whenever the drawable reports no intrinsic size on the measured axis.
     */
    public final int defaultSize;

    /**
     * Creates a new instance using the default fallback size. The default fallback size is
     * resolved from the resources of {@code context}.
     */
    public DrawableSizeResolver(Context context) {
        Intrinsics.checkNotNull(context, "context");

        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // Converts 1 dp to pixels, rounded to nearest: density 2.75 gives 2.75 + 0.5 = 3.25, which
        // truncates to 3 px.
        defaultSize = (int) (1 * resources.getDisplayMetrics().density + 0.5F);
    }

    /**
     * Creates a new instance using {@code defaultSize} as the fallback size
     * to return when the drawable's size is not available.
     */
    public DrawableSizeResolver(int defaultSize) {
        this.defaultSize = defaultSize;
    }

    @Override
    public int measureSize(Drawable drawable, int orientation, int minSize, int maxSize) {
        Intrinsics.checkNotNull(drawable, "drawable");

        int size;
        // Orientation 1 measures the vertical axis, anything else the horizontal one.
        if (orientation == 1) {
            size = drawable.getIntrinsicHeight();
        } else {
            size = drawable.getIntrinsicWidth();
        }

        // Android reports -1 when the drawable has no intrinsic size; 0 is returned as-is, and
        // minSize and maxSize are never applied.
        if (size != -1) {
            return size;
        }

        return defaultSize;
    }
}
