/*
 * A horizontal scroll view that takes over a touch stream only when its own interception agrees
 * and the gesture detector sees a mostly horizontal scroll. Mostly vertical drags are left to
 * child or parent views.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    public final GestureDetector gestureDetector;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Gesture detector to manage horizontal scroll gestures
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        // A fading edge of zero length draws no fade at either end of the scroll.
        setFadingEdgeLength(0);  // Remove fading edge
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector only sees events super already wants to
        // intercept; e.g. distanceX 10 and distanceY 3 intercept, while 3 and 10 do not.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    // Listener for detecting the scroll direction
    public class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Allow horizontal scroll, prevent vertical scroll
            return Math.abs(distanceY) < Math.abs(distanceX);
        }
    }
}
