/*
 * Answers layout questions along the horizontal axis for a RecyclerView layout manager, combining
 * values read from the manager with the margins of each child's layout params. getDecoratedStart
 * and getDecoratedEnd both overwrite the inherited tempRect and then read one edge of it.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Orientation helper for the horizontal orientation.
 */
public class HorizontalOrientationHelper extends BaseOrientationHelper {

    public HorizontalOrientationHelper(RecyclerView.OO layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.super_;
    }

    @Override
    public int getEndAfterPadding() {
        return layoutManager.throw_;
    }

    @Override
    public int getStartPadding() {
        return layoutManager.b();
    }

    @Override
    public int getEnd() {
        // Equals throw_ minus getStartPadding minus getEndPadding; with throw_ 1080, b() 16 and
        // c() 24, this gives 1040.
        return layoutManager.throw_
                - layoutManager.b()
                - layoutManager.c();
    }

    @Override
    public int getContentEnd() {
        // Like getEnd, but b() is not subtracted; with throw_ 1080 and c() 24, the result is 1056.
        return layoutManager.throw_
                - layoutManager
                .c();
    }

    @Override
    public int getDecoratedEnd(View view) {
        // Writes the view's rect into the shared tempRect and returns its right edge.
        layoutManager.i(view, true, tempRect);
        return tempRect.right;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams
                params = (RecyclerView.O0) view.getLayoutParams();
        // Adds both horizontal margins to strictfp_ of the view; with strictfp_ 100 and margins 8
        // and 12, the result is 120.
        return layoutManager.strictfp_(view) + params.leftMargin
                + params.rightMargin;
    }

    @Override
    public int getEndPadding() {
        return layoutManager.c();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        ViewGroup.MarginLayoutParams
                params = (RecyclerView.O0) view.getLayoutParams();
        return layoutManager.volatile_(view)
                + params.rightMargin;
    }

    @Override
    public int getTotalVerticalMargin(View view) {
        ViewGroup.MarginLayoutParams
                params = (RecyclerView.O0) view.getLayoutParams();
        // Adds the top and bottom margins to continue_ of the view; with continue_ 50 and margins
        // 4 and 6, the result is 60.
        return layoutManager.continue_(view)
                + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        layoutManager.i(view, true, tempRect);
        return tempRect.left;
    }

    @Override
    public int getModeInOther() {
        return layoutManager.final_;
    }

    @Override
    public void offsetChildren(int amount) {
        layoutManager.o(amount);
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        ViewGroup.MarginLayoutParams
                params = (RecyclerView.O0) view.getLayoutParams();
        // Subtracts only the left margin from abstract_ of the view; abstract_ 40 with leftMargin
        // 8 gives 32.
        return layoutManager.abstract_(view)
                - params.leftMargin;
    }
}
