/*
 * A ListView that registers itself as its own scroll listener and relays scroll events to a
 * separately stored client listener. Item clicks are routed by section through a
 * SectionedListAdapter. PinnedItemClickListener unwraps a HeaderViewListAdapter when the list has
 * header or footer views. It then maps the flat position to group, child and item indices and
 * calls one of three abstract callbacks. The adapter given to setAdapter must implement
 * PinnedSectionAdapter, because it is cast to that type and kept for scroll handling.
 */
package com.ns.phone.boost.cleaner.model.adapter;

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

import app.core.SectionedListAdapter;

public class SubPinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public static interface PinnedSectionAdapter {
        int getCount();
    }

    public abstract static class PinnedItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final SectionedListAdapter sectionedListAdapter;

            // ListView wraps its adapter in a HeaderViewListAdapter when header or footer views
            // are added, so the sectioned adapter is unwrapped before positions are mapped. The
            // comparison is on the exact class.
            if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                sectionedListAdapter = (SectionedListAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
            } else {
                sectionedListAdapter = (SectionedListAdapter) parent.getAdapter();
            }

            final int section = sectionedListAdapter.getGroupIndex(position);
            final int subsection = sectionedListAdapter.getChildIndex(position);
            final int id2 = sectionedListAdapter.getItemIndex(position);

            // A child index of -1 marks a group header row. Otherwise an item index of -1 marks a
            // section-level row, and any other value is a sub-item. For example, child 2 with item
            // -1 calls onSectionItemClick(section, 2). The callbacks receive section indices in
            // place of the flat position, and id is passed through unchanged.
            if (subsection == -1) {
                onHeaderClick(parent, view, section, id);
            } else if (id2 == -1) {
                onSectionItemClick(parent, view, section, subsection, id);
            } else {
                onSubItemClick(parent, view, section, subsection, id2, id);
            }
        }

        public abstract void onHeaderClick(AdapterView<?> parent, View view, int position, long id);

        public abstract void onSectionItemClick(AdapterView<?> parent, View view, int position, int id, long id2);

        public abstract void onSubItemClick(AdapterView<?> parent, View view, int position, int subPosition, int id, long id2);

    }

    public static interface SectionMarker {
    }

    public AbsListView.OnScrollListener scrollListener;
    public PinnedSectionAdapter pinnedAdapter;

    public final int offsetPx;

    public int headerPosition = 0;
    public final Rect pinnedHeaderBounds = new Rect();
    public final PointF touchPoint = new PointF();

    public int widthMode;

    /**
     * Instantiates a new pinned section list view.
     */
    public SubPinnedHeaderListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Registering through super stops the overridden setOnScrollListener from storing this
        // view as its own client listener, which would make onScroll call itself endlessly.
        super.setOnScrollListener(this);
        // Pixel size for 10 units, as computed by dpToPx.
        offsetPx = dpToPx(10);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        final PinnedSectionAdapter pinnedAdapter = this.pinnedAdapter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        event.getAction();

        return super.dispatchTouchEvent(event);
    }

    /**
     * Scales by the screen's horizontal dots per inch relative to 160 and rounds. For example,
     * xdpi 320 with dp 10 gives 320 / 160 * 10 = 20 pixels.
     */
    public final int dpToPx(final int dp) {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(displayMetrics.xdpi / 160f * dp);
    }

    public void setPinnedItemClickListener(PinnedItemClickListener clickListener) {
        // Registers the listener as the ordinary item click listener;
        // PinnedItemClickListener.onItemClick then splits each click by section.
        super.setOnItemClickListener(clickListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // widthMode keeps the width measure-spec mode from the latest measure pass.
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The client listener sees each scroll event before this view's own handling.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (pinnedAdapter != null) {
            pinnedAdapter.getCount();
        }

        // getChildAt counts attached children from the top, not adapter positions. An index past
        // the last attached child returns null, which the check below skips.
        for (int headerPosition = firstVisibleItem; headerPosition < firstVisibleItem + visibleItemCount; ++headerPosition) {
            final View header = getChildAt(headerPosition);

            if (header != null) {
                header.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Stores the client listener instead of passing it to super, so this view stays the registered
     * listener and relays events in onScroll and onScrollStateChanged. Passing null just stops the
     * relaying.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Precondition: the adapter must implement PinnedSectionAdapter, or this cast throws
        // ClassCastException. A null adapter passes the cast and clears pinnedAdapter.
        pinnedAdapter = (PinnedSectionAdapter) adapter;

        super.setAdapter(adapter);

    }

}
