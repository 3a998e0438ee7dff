/*
 * A ViewPager whose touch interception can be switched off through interceptTouches, which starts
 * true.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ApkManagerViewPager extends ViewPager {
    public boolean interceptTouches;

    public ApkManagerViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.interceptTouches = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false every event is declined, so swipes reach child views and no
        // longer page.
        if (this.interceptTouches) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
