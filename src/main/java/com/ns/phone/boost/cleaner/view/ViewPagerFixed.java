/*
 * Image pager that copies the selected page into the public currentItem and forwards every page
 * callback to an optional pageChangeListener. Callers can replace that listener at any time
 * without registering again. Touch handling turns an IllegalArgumentException from ViewPager into
 * an unhandled event instead of a crash.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen image pager: keeps the shown page in currentItem, hands page changes to
 * pageChangeListener, and ignores the pointer errors ViewPager raises on multi-touch zoom gestures.
 */
public class ViewPagerFixed extends ViewPager {
    public int currentItem;
    public OnPageChangeListener pageChangeListener;

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One listener is registered for the pager's whole life and reads pageChangeListener on
        // each callback, so a null or swapped listener takes effect at once.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Updated before forwarding, so the outer listener already sees the new
                // currentItem.
                currentItem = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setCurrentItem(int item) {
        // Set before super, so currentItem holds the request even when ViewPager fires no
        // onPageSelected, e.g. when the page is already shown. The two-argument setCurrentItem is
        // not overridden and updates currentItem only through onPageSelected.
        currentItem = item;
        super.setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false marks the event as not consumed, so the gesture is dropped.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the gesture with the child view.
            return false;
        }
    }
}
