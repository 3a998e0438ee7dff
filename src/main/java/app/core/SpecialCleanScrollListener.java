/*
 * Scroll listener whose callbacks take no action on either event; the activity passed to the
 * constructor is not stored.
 */
package app.core;

import android.widget.AbsListView;

import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanListViewActivity;

public class SpecialCleanScrollListener implements AbsListView.OnScrollListener {

    public SpecialCleanScrollListener(SpecialCleanListViewActivity specialCleanListViewActivity) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
