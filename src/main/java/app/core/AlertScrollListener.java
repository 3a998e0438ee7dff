/*
 * Scroll listener for a NestedScrollView that re-evaluates the alert's scroll indicators on every
 * scroll change, passing the scrolled view itself along with the two views captured at
 * construction.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class AlertScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final View anchorView;

    public final View panelView;

    public AlertScrollListener(AlertController alertController, View anchorView, View panelView) {
        this.anchorView = anchorView;
        this.panelView = panelView;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AlertController.manageScrollIndicators(v, anchorView, panelView);
    }
}
