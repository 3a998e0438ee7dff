/*
 * Sets the header's alpha from how far the first row sits below the top of the list. Once the
 * first row scrolls out of view, the header is fully transparent.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

// Fades the header R.id.ho out as the result list scrolls up.
public class ListScrollListener implements AbsListView.OnScrollListener {
    public final BoostResultActivity activity;

    public ListScrollListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstItemVisible, int visibleItemCount, int totalItemCount) {
        // Alpha runs over this distance: with px 420 and the first row's top at 210, alpha is
        // 210/420 = 0.5.
        int px = DeviceUtils.dimensionToPx(140);
        View holdView = activity.findViewById(R.id.ho);
        // With no rows, getChildAt(0) would be null, so nothing changes.
        if (visibleItemCount <= 0 || holdView == null) {
            return;
        }
        if (firstItemVisible == 0) {
            // A negative top, from a row partly scrolled off, clamps to 0, which makes the header
            // transparent.
            int top = Math.max(absListView.getChildAt(0).getTop(), 0);
            holdView.setAlpha(1.0f * top / px);
        } else {
            holdView.setAlpha(0.0f);
        }
    }
}
