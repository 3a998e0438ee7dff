/*
 * Vertical-axis orientation helper for a RecyclerView layout manager: start and end queries read
 * top and bottom values, and the other direction is horizontal. Decorated measurements add the
 * view's top and bottom margins, or its left and right margins for the other axis, to values from
 * the layout manager. Child start and end come from the transformed bounding box, and
 * offsetChildren forwards the amount to p.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerOrientationHelper extends OrientationHelper {

    public RecyclerOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getEndAfterPadding3() {
        // Gives while_ minus a(), whereas getEndAfterPadding gives while_ alone.
        return this.layoutManager.while_ - this.layoutManager.a();
    }

    @Override
    public int getEnd3() {
        return this.layoutManager.super_;
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.final_;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: continue_ returning 120 with top margin 8 and bottom margin 4 gives 132.
        return (this.layoutManager.continue_(view)
                + params.topMargin)
                + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return (this.layoutManager.strictfp_(view)
                + params.leftMargin)
                + params.rightMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The end moves down by the bottom margin and getDecoratedStart moves up by the top
        // margin, so together they bracket the view with its margins.
        return this.layoutManager.private_(view) + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        return this.layoutManager.interface_(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
    }

    @Override
    public int getChildStart(View view) {
        // tempRect is shared by getChildStart and getChildEnd and is overwritten on each call, so
        // its value is read straight away.
        this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
        return this.tempRect.top;
    }

    @Override
    public int getChildEnd(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
        return this.tempRect.bottom;
    }

    @Override
    public int getEndAfterPadding() {
        return this.layoutManager.while_;
    }

    @Override
    public int getEnd() {
        // Example: while_ 1000, d() 40 and a() 60 give 900.
        return (this.layoutManager.while_ - this.layoutManager.d()) - this.layoutManager.a();
    }

    @Override
    public void offsetChildren(int amount) {
        this.layoutManager.p(amount);
    }

    @Override
    public int getStartAfterPadding2() {
        return this.layoutManager.a();
    }

    @Override
    public int getStartMargin() {
        return this.layoutManager.d();
    }
}
