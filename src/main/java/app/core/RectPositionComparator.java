/*
 * Orders items by their bounds, read through a BoundsProvider: top edge ascending, then left edge,
 * then bottom edge ascending, then right edge. The left and right comparisons are flipped when
 * reversed is set, and equal bounds compare as 0.
 */
package app.core;

import android.graphics.Rect;

import java.util.Comparator;

public class RectPositionComparator<T> implements Comparator<T> {
    public final BoundsProvider<T> rectProvider;
    public final boolean reversed;
    /**
     * Scratch rectangles reused on every compare, so one instance must not be shared by threads
     * comparing at the same time.
     */
    public final Rect firstRect;
    public final Rect secondRect;

    public RectPositionComparator(final boolean reversed, final BoundsProvider<T> rectProvider) {
        this.firstRect = new Rect();
        this.secondRect = new Rect();
        this.reversed = reversed;
        this.rectProvider = rectProvider;
    }

    /**
     * The provider must be a BoundsHelper.NodeBoundsProvider, or the casts below throw
     * ClassCastException.
     */
    @Override
    public int compare(final T t, final T t2) {
        final Rect firstRect = this.firstRect;
        final Rect secondRect = this.secondRect;
        ((BoundsHelper.NodeBoundsProvider) rectProvider).obtainBounds(t, firstRect);
        ((BoundsHelper.NodeBoundsProvider) rectProvider).obtainBounds(t2, secondRect);
        final int top = firstRect.top;
        final int top2 = secondRect.top;
        if (top < top2) {
            return -1;
        }
        if (top > top2) {
            return 1;
        }
        // The tops tie at this point. For example, lefts 5 and 20 give -1 normally and 1 when
        // reversed, so reversed order runs right to left along a row.
        final int left = firstRect.left;
        final int left2 = secondRect.left;
        if (left < left2) {
            int n;
            if (reversed) {
                n = 1;
            }
            else {
                n = -1;
            }
            return n;
        }
        if (left > left2) {
            int i;
            if (!reversed) {
                i = 1;
            }
            else {
                i = -1;
            }
            return i;
        }
        final int bottom = firstRect.bottom;
        final int bottom2 = secondRect.bottom;
        if (bottom < bottom2) {
            return -1;
        }
        if (bottom > bottom2) {
            return 1;
        }
        final int right = firstRect.right;
        final int right2 = secondRect.right;
        if (right < right2) {
            int j;
            if (reversed) {
                j = 1;
            }
            else {
                j = -1;
            }
            return j;
        }
        if (right > right2) {
            int k;
            if (!reversed) {
                k = 1;
            }
            else {
                k = -1;
            }
            return k;
        }
        return 0;
    }
}
