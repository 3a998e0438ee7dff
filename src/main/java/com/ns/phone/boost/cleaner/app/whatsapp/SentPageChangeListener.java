/*
 * Keeps the activity's DeviceInfoIndicator in step with its ViewPager. On each scroll frame it
 * moves the indicator's translateX offset. When the indicator has more child views than tabs, it
 * also scrolls the strip near the end. Selecting a page marks the matching tab. The width and
 * per-tab segment width are measured on the first scroll event, because the view has no size
 * before layout.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import androidx.viewpager.widget.ViewPager;

import com.ns.phone.boost.cleaner.view.DeviceInfoIndicator;

public class SentPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SpecialCleanSentActivity activity;

    public SentPageChangeListener(SpecialCleanSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void new_(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        final DeviceInfoIndicator indicator = activity.indicator;
        // A width of 0 means the view is not measured yet. Example: a width of 720 with tabCount 3
        // gives segmentWidth 240, and that value is kept for later frames.
        if (indicator.width == 0) {
            final int width = indicator.getWidth();
            indicator.width = width;
            indicator.segmentWidth = width / indicator.tabCount;
        }
        // Page index plus scroll fraction, times segment width. Example: page 1, halfway scrolled,
        // segmentWidth 240 gives translateX (1 + 0.5) * 240 = 360.
        indicator.translateX = (int) ((arg0 + arg1) * indicator.segmentWidth);

        // Scrolls only when arg0 is at least tabCount - 2 but not tabCount - 1, the fraction is
        // positive, and there are more children than tabs. Example: tabCount 3, arg0 1, arg1 0.5,
        // segmentWidth 240 gives scrollTo(120 + 240 * 0, 0) = 120.
        if (arg0 >= indicator.tabCount - 2 && arg1 > 0 && indicator.getChildCount() > indicator.tabCount
                && arg0 != indicator.tabCount - 1) {
            // With a single tab, tabCount - 2 would be -1, so the offset is counted from page 0
            // instead.
            if (indicator.tabCount != 1) {
                indicator.scrollTo(
                        (int) (indicator.segmentWidth * arg1) + indicator.segmentWidth * (arg0 - (indicator.tabCount - 2)),
                        0);
            } else {
                indicator.scrollTo(
                        (int) (indicator.segmentWidth * arg1) + indicator.segmentWidth * arg0,
                        0);
            }
        }
        indicator.invalidate();
    }

    @Override
    public void case_(int position) {
        activity.indicator.setSelectedTab(position);
    }
}
