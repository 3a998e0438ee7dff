/*
 * Shows the view R.id.o2 in the activity's scanView once the list is scrolled past its first row,
 * and hides it otherwise. For example, firstVisibleItem 0 hides it and 3 shows it.
 */
package app.core;

import android.widget.AbsListView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

public class PicSimilarScrollListener implements AbsListView.OnScrollListener {
    public final PicSimilarActivity activity;

    public PicSimilarScrollListener(PicSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            TargetBuilder query = activity.scanView;
            query.select(R.id.o2);
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            query.setVisibility(0);
        } else {
            TargetBuilder query = activity.scanView;
            query.select(R.id.o2);
            query.setVisibility(8);
        }
    }
}
