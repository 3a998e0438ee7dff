/*
 * A GridView that measures to its full content height. When touchListener is set, it watches
 * touches that land outside every cell. A down, an up, or a move more than 10 px from the down
 * point takes the GameBoostActivity out of EDITING into NORMAL. GridView's normal handling still
 * runs afterwards.
 */
package com.ns.phone.boost.cleaner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;

import app.core.GameBoostGridListener;

public class MyGridView extends GridView {
    /**
     * Declared as the empty GridTouchListener, but it is cast to GameBoostGridListener to reach
     * its activity. Any other implementation throws ClassCastException on a touch in empty space.
     */
    public GridTouchListener touchListener;
    /**
     * Down point of the last touch that started outside every cell. It is reset to 0 on up.
     */
    public float downX;
    public float downY;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface GridTouchListener {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 stays within MeasureSpec's size bits, so the grid
        // measures its full content height.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            if (!isEnabled()) {
                // A disabled view that is clickable still consumes the touch
                // events, it just doesn't respond to them.
                return isClickable() || isLongClickable();
            }

            int action = ev.getActionMasked();
            float x = ev.getX();
            float y = ev.getY();

            // pointToPosition returns INVALID_POSITION when no child is under the point, so only
            // touches in empty space can end editing.
            int positionIndex = pointToPosition((int) x, (int) y);
            if (positionIndex == INVALID_POSITION) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;

                        GameBoostActivity activity = ((GameBoostGridListener) touchListener).activity;
                        if (activity.gridState == GameBoostActivity.GridState.EDITING)
                            activity.setGridState(GameBoostActivity.GridState.NORMAL);

                        break;
                    case MotionEvent.ACTION_UP:
                        downX = 0;
                        downY = 0;

                        activity = ((GameBoostGridListener) touchListener).activity;
                        if (activity.gridState == GameBoostActivity.GridState.EDITING)
                            activity.setGridState(GameBoostActivity.GridState.NORMAL);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The 10 px threshold is in raw pixels. A down at (100,200) and a move to
                        // (105,215) gives dy 15, which ends editing. A move that began over a cell
                        // compares against the previous down point.
                        if (Math.abs(downX - x) > 10 || Math.abs(downY - y) > 10) {
                            activity = ((GameBoostGridListener) touchListener).activity;
                            if (activity.gridState == GameBoostActivity.GridState.EDITING)
                                activity.setGridState(GameBoostActivity.GridState.NORMAL);
                        }
                }
            }
        }
        // Apart from the disabled early return, the event always reaches GridView's own handling,
        // so cell clicks still work.
        return super.onTouchEvent(ev);
    }
}
