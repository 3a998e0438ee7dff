/*
 * A horizontal LinearLayout whose single inflated content view can be dragged sideways and
 * dismissed. During a move, the scroll offset follows the finger once any movement exceeds
 * touchSlop. On release a Scroller settles either a full screen width off to one side or back to
 * 0, chosen by whether the drag passed half the screen or the fling exceeded 2000 px/s. The scroll
 * position drives the content's alpha, and after an off-screen settle a ResetRunnable is posted to
 * the main handler 350 ms later.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import app.core.AsyncExecutor;
import app.core.AttrIds2;
import app.core.ResetRunnable;
import app.core.TaskRunner;

import java.util.Objects;

public class SwipeLayout extends LinearLayout {

    /**
     * 5 dp converted to pixels.
     */
    public final int touchSlop;
    public int screenWidth;
    public Scroller scroller;
    public int velocityX = 0;
    public VelocityTracker velocityTracker;
    public float lastX = 0;
    public float lastY = 0;
    public float downX = 0;
    /**
     * 0 until a move exceeds touchSlop, then 1.
     */
    public int dragging = 0;
    public int halfWidth = 0;
    public View contentView = null;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            // The layout resource at index 0 is inflated unattached and then added as the only
            // child at full size.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds2.animAttrs);
            final int id = typedArray.getResourceId(0, -1);
            if (id != -1) {
                contentView = LayoutInflater.from(context).inflate(id, this, false);
            }
            typedArray.recycle();
        }
        scroller = new Scroller(context);
        setOrientation(HORIZONTAL);
        if (contentView != null) {
            removeAllViews();
            addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Dismissal distance and threshold come from the display width, not the view's own width.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        halfWidth = screenWidth / 2;
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current position and requests another frame until the
        // scroll is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // The scroll takes 250 ms; the reset is posted for 350 ms so it runs after the scroll
        // ends. Objects.requireNonNull throws if TaskRunner has no executor.
        scroller.startScroll(scrollX, 0, delta, 0, 250);
        invalidate();
        if (destX != 0) {
            final ResetRunnable resetRunnable = new ResetRunnable(this);
            AsyncExecutor executor = TaskRunner.getExecutor();
            Objects.requireNonNull(executor);
            executor.mainHandler.postDelayed(resetRunnable, 350L);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stopping a running settle on touch-down lets a new drag start from where the content
            // currently is.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Alpha is 1 - 2|l| / screenWidth. On a 1080 px screen a scroll of 270 gives 0.5, and
        // alpha reaches 0 at half the width. contentView must have been inflated for this call to
        // work.
        float alpha = 1;
        if (screenWidth != 0)
            alpha = 1 - Math.abs(l / (float) screenWidth * 2f);
        contentView.setAlpha(alpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int scrollX = getScrollX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // One tracker is reused across gestures and released on ACTION_UP.
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                else
                    velocityTracker.clear();
                velocityTracker.addMovement(event);
                downX = x;
                lastX = x;
                lastY = y;
                setPressed(true);
                drawableHotspotChanged(x, y);
                // Returning true on down claims the gesture so the later move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - lastX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                velocityX = (int) velocityTracker.getXVelocity();
                // deltaX is measured from the previous event, not from downX, so the slop test
                // applies per event. Once dragging, the parent is told to stop intercepting.
                if (Math.abs(deltaX) > touchSlop) {
                    dragging = 1;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging == 1) {
                    // A finger moving right (positive deltaX) lowers scrollX, which shifts the
                    // content right.
                    float newScollX = scrollX - deltaX;
                    if (deltaX != 0) {
                        scrollTo((int) newScollX, 0);
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // The side is taken from the sign of the scroll. On a 1080 px screen a scroll of
                // -600 passes the 540 threshold and settles at -1080. velocityX holds the value
                // from the last move.
                int entWidth = scrollX < 0 ? -screenWidth : screenWidth;
                if (Math.abs(scrollX) > halfWidth || Math.abs(velocityX) > 2000) {
                    smoothScrollTo(entWidth);
                } else {
                    smoothScrollTo(0);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                setPressed(false);
                lastX = x;
                lastY = y;
                return false;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
