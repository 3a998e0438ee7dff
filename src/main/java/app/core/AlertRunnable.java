/*
 * Runnable that refreshes an alert dialog's scroll indicators when run, passing the controller's
 * else_ view and the two views captured at construction to AlertController.manageScrollIndicators.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertRunnable implements Runnable {
    public final AlertController alertController;

    public final View anchorView;

    public final View panelView;

    public AlertRunnable(AlertController alertController, View anchorView, View panelView) {
        this.alertController = alertController;
        this.anchorView = anchorView;
        this.panelView = panelView;
    }

    @Override
    public void run() {
        AlertController.manageScrollIndicators(alertController.else_, anchorView, panelView);
    }
}
