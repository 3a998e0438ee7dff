/*
 * A tab strip with a moving underline. When the layout finishes inflating, each child is given a
 * fixed width of screen width divided by tabCount, its index as a tag, and the shared
 * TabClickListener. A click reports the index to tabSelectListener and recolors the tab texts.
 * dispatchDraw paints an underline segment one tab wide, shifted right by translateX. height and
 * segmentWidth stay 0 until onWindowFocusChanged runs, so the underline has no length before the
 * window first gains or loses focus.
 */
package com.ns.phone.boost.cleaner.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import app.core.AttrIds2;
import app.core.DisplayUtils;
import app.core.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoIndicator extends LinearLayout {
    public final Context context;
    public Paint paint;
    public int height;
    public int width;
    public int segmentWidth;
    /**
     * Horizontal shift of the underline in pixels. It is read by dispatchDraw but not written by
     * the code here, so it stays 0 unless set from outside.
     */
    public int translateX;
    public int tabCount;
    /**
     * True only if every child was handled as a TextView in onFinishInflate. A single failing
     * child clears it, which stops the initial highlight.
     */
    public boolean inflateOk;

    /**
     * Lifts the underline 2dp above the bottom edge so the stroke is not clipped.
     */
    public int strokeOffset;
    /**
     * Filled only with children that were set up as TextView tabs. These are the views
     * setSelectedTab recolors.
     */
    public List<TextView> tabViews;

    public TabClickListener tabClickListener;
    /**
     * Must be set before any tab is clicked, because TabClickListener calls it without a null
     * check.
     */
    public TabSelectListener tabSelectListener;

    public DeviceInfoIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DeviceUtils.getThemeColorFromPrefs());
        // The line is drawn with drawLine, so this 3dp stroke width is the underline's thickness.
        paint.setStrokeWidth(DisplayUtils.dpToPx(context, 3));

        strokeOffset = DisplayUtils.dpToPx(context, 2);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds2.rippleAttrs);
        // Index 0 of AttrIds2.rippleAttrs gives the tab count, defaulting to 3. Negative values
        // fall back to 3, but 0 is kept, and tabCount must be at least 1 for the integer divisions
        // by it below.
        tabCount = typedArray.getInteger(0, 3);
        if(tabCount < 0) tabCount = 3;
        tabViews = new ArrayList<>();
        tabClickListener = new TabClickListener();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(translateX, 0);
        // With a 1080 px wide strip and 3 tabs, segmentWidth is 360, so this draws from x 0 to 360
        // at height minus 2dp, before the translateX shift.
        canvas.drawLine(0, height - strokeOffset, segmentWidth, height - strokeOffset, paint);
        canvas.restore();
    }

    /**
     * Reads the default display width through the hosting Activity. Any exception, such as a
     * context that is not an Activity, leaves the result 0, which then makes every tab width 0.
     */
    public final int getScreenWidth() {
        int result = 0;
        try {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            @SuppressWarnings("deprecation")
            int[] screenSize = new int[]{display.getWidth(), display.getHeight()};
            result = screenSize[0];
        } catch (Exception e) {
        }
        return result;
    }

    public void setSelectedTab(int position) {
        // The recoloring runs when inflation succeeded or a context is present.
        if (inflateOk || context != null) {
            for (int i = 0; i < tabViews.size(); i++) {
                if (i == position) {
                    // The tab at position takes the theme color. All others take R.color.ip, so
                    // exactly one tab is highlighted when position is in range.
                    tabViews.get(i).setTextColor(DeviceUtils.getThemeColorFromPrefs());
                } else {
                    tabViews.get(i).setTextColor(getResources().getColor(R.color.ip));
                }
            }
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Set before the loop so that only a failure inside the loop can clear it.
        inflateOk = true;
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                try {
                    TextView textView = (TextView) getChildAt(i);
                    LayoutParams textLayoutParams = (LayoutParams) textView.getLayoutParams();
                    textLayoutParams.weight = 0;
                    // Weight is zeroed so this fixed width wins. For example, 1080 / 3 gives 360
                    // px per tab.
                    textLayoutParams.width = getScreenWidth() / tabCount;
                    textView.setLayoutParams(textLayoutParams);
                    textView.setTag(i);
                    textView.setOnClickListener(tabClickListener);
                    tabViews.add(textView);
                } catch (Exception e) {
                    // Falls back to the same setup on the child as a plain View. That child stays
                    // out of tabViews, so setSelectedTab never recolors it.
                    inflateOk = false;
                    {
                        View view = getChildAt(i);
                        LayoutParams viewLayoutParams = (LayoutParams) view.getLayoutParams();
                        viewLayoutParams.weight = 0;
                        viewLayoutParams.width = getScreenWidth() / tabCount;
                        view.setLayoutParams(viewLayoutParams);
                        view.setTag(i);
                        view.setOnClickListener(tabClickListener);
                    }
                }
            }
            if (inflateOk) {
                // The first tab starts highlighted only when there are at least two tabs and all
                // children were TextViews.
                if (tabViews.size() > 1) tabViews.get(0).setTextColor(DeviceUtils.getThemeColorFromPrefs());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The size is read here rather than in the constructor because it is known only after
        // layout.
        width = getWidth();
        height = getHeight();
        segmentWidth = width / tabCount;
        invalidate();
    }

    public class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the Integer index set in onFinishInflate. The view is recolored after the
            // listener has been told.
            int position = (int) v.getTag();
            tabSelectListener.onTabSelected(position);
            setSelectedTab(position);
        }
    }

    public static interface TabSelectListener {
        public void onTabSelected(int pos);
    }
}
