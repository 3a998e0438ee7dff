/*
 * Fades a header view on the cache result screen as its list scrolls. While the first row is
 * visible, the view's alpha follows that row's top offset over a 140-unit distance converted to
 * pixels. Once the first row scrolls off, the header becomes fully transparent.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class CacheScrollListener implements AbsListView.OnScrollListener {

    public final CacheResultActivity activity;

    public CacheScrollListener(CacheResultActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstItemVisible, int visibleItemCount, int totalItemCount) {
        activity.resultList.getScrollY();
        int detelteY = 140;
        int px = DeviceUtils.dimensionToPx(detelteY);
        View holdView = activity.findViewById(R.id.ho);
        // With no visible rows there is no child to measure, so the alpha is left as it was.
        if (visibleItemCount <= 0) {
            return;
        }
        if (firstItemVisible == 0) {
            View firstChildView = absListView.getChildAt(0);
            int top = firstChildView.getTop();
            if (top < 0) {
                top = 0;
            }
            // Example: if 140 converts to 420 px and the first row's top is 210, alpha is 0.5; a
            // negative top is clamped to 0, which gives alpha 0.
            holdView.setAlpha(1.0f * top / px);
        } else {
            holdView.setAlpha(0.0f);
        }
    }
}
