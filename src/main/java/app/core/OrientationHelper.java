/*
 * Abstract per-axis measuring helper for a RecyclerView layout manager. createHelper picks a
 * horizontal or vertical subclass, and layout code reads start, end, padding and decorated child
 * sizes through the abstract methods without caring which axis it is. mLastTotalSpace holds a
 * previously recorded total space that getTotalSpaceChange compares against.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    public final RecyclerView.LayoutManager mLayoutManager;

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    public final Rect tempRect = new Rect();
    public int mLastTotalSpace = INVALID_SIZE;

    /**
     * Any orientation other than HORIZONTAL (0) or VERTICAL (1) throws IllegalArgumentException.
     */
    public static OrientationHelper createHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case HORIZONTAL:
                return new HorizontalOrientationHelper(layoutManager);
            case VERTICAL:
                return new RecyclerOrientationHelper(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * The helper argument is not used.
     */
    public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalOrientationHelper helper) {
        mLayoutManager = layoutManager;
    }

    public int getTotalSpaceChange() {
        // Reports 0 while no size has been recorded. Example: recorded 1000 and now 1200 gives
        // 200.
        return INVALID_SIZE == mLastTotalSpace ? 0 : getTotalSpace() - mLastTotalSpace;
    }

    public abstract void offsetChildren(int amount);

    public abstract int getTotalSpace();

    public abstract int getEndAfterPadding2();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract int getEndPadding();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getTotalVerticalMargin(View view);
}
