/*
 * A ListView that installs itself as its own scroll listener and forwards the callbacks to any
 * listener given through setOnScrollListener. setAdapter stores the adapter as a SectionCounter.
 * SectionClickListener turns a flat clicked index into a section and a position within it through
 * BaseExpandableAdapter, discounting header views. It then calls either the header or the item
 * callback.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.core.BaseExpandableAdapter;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 10dp converted with this class's xdpi-based dpToPx.
     */
    public final int shadowHeight;
    public final Rect bounds = new Rect();
    public final PointF touchPoint = new PointF();
    public int headerPosition = 0;
    public AbsListView.OnScrollListener scrollListener;
    public int widthMode;
    public SectionCounter sectionCounter;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base method is called directly because the override below only stores the listener.
        // Installing this view as the real listener is what lets onScroll and onScrollStateChanged
        // forward to the outside one.
        super.setOnScrollListener(this);
        shadowHeight = dpToPx(10);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionCounter == null) return;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int ind = event.getAction();
        return super.dispatchTouchEvent(event);

    }

    public final int dpToPx(int dp) {
        // Uses the physical horizontal dpi divided by DENSITY_DEFAULT, which is 160. With an xdpi
        // of 320, 10dp becomes 20 px.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public void setItemClickListener(SectionClickListener clickListener) {
        // SectionClickListener is an OnItemClickListener, so it plugs straight into the base
        // item-click mechanism.
        super.setOnItemClickListener(clickListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            // Forwards first, so the outside listener sees each scroll event before this view
            // adjusts child visibility.
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (sectionCounter != null) {
            sectionCounter.getCount();
        }
        for (int i = firstVisibleItem, to = firstVisibleItem + visibleItemCount; i < to; i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                childView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // Stores the listener without registering it with the base list. Callbacks reach it only
        // through this view's forwarding.
        this.scrollListener = scrollListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Adapters that do not implement SectionCounter fail this cast with ClassCastException
        // before being set. A null adapter passes the cast.
        sectionCounter = (SectionCounter) adapter;
        super.setAdapter(adapter);
    }

    public interface SectionCounter {
        public int getCount();
    }

    public interface PinnedHeaderCallback {

    }

    /**
     * Subclasses receive clicks as section and item coordinates instead of flat positions.
     */
    public static abstract class SectionClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int adapterIndex, long adapterId) {
            int section = -1;
            int item = -1;
            int at;
            BaseExpandableAdapter ad;

            // The exact-class check matches the HeaderViewListAdapter that ListView wraps around
            // its adapter when header or footer views are added. The wrapped adapter must be a
            // BaseExpandableAdapter.
            if (adapterView.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) adapterView.getAdapter();
                ad = (BaseExpandableAdapter) adapter.getWrappedAdapter();
                // Subtracts the header views. With one header, a click at index 3 becomes position
                // 2 in the wrapped adapter. In this wrapped case, a click at index 0 is dropped.
                at = adapterIndex - adapter.getHeadersCount();
                if (adapterIndex == 0) return;
            } else {
                ad = (BaseExpandableAdapter) adapterView.getAdapter();
                at = adapterIndex;
            }

            if (adapterView.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                section = ad.getSectionForPosition(at);
                item = ad.getPositionInSectionForPosition(at);
            } else {
                section = ad.getSectionForPosition(at);
                item = ad.getPositionInSectionForPosition(at);
            }

            // An item position of -1 marks a section header
            if (item == -1) onHeaderItemClick(adapterView, view, section, adapterId);
            else onSectionItemClick(adapterView, view, section, item, adapterId);
        }

        /**
         * item is the position within section, as given by getPositionInSectionForPosition.
         */
        public abstract void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int item, long adapterId);

        /**
         * Called when the position maps to a section header, so no item position is passed.
         */
        public abstract void onHeaderItemClick(AdapterView<?> adapterView, View view, int section, long adapterId);

    }


}
