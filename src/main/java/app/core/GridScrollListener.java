/*
 * Scroll listener for the special-clean grid; its constructor and both callbacks have empty
 * bodies, so attaching it changes no scrolling behaviour.
 */
package app.core;

import android.widget.AbsListView;

import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanGridViewActivity;

public class GridScrollListener implements AbsListView.OnScrollListener {
    public GridScrollListener(SpecialCleanGridViewActivity specialCleanGridViewActivity) {
    }

    @Override
    public void onScroll(AbsListView absListView, int n, int n2, int n3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int n) {
    }
}
