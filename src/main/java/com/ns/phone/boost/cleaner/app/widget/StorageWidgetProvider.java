/*
 * Widget that shows used and total storage as text and as a percentage bar, and opens
 * SplashActivity when tapped. onUpdate and onAppWidgetOptionsChanged both call the static
 * updateStorageWidget, which refreshes StorageUtils, formats the figures, builds a RemoteViews and
 * pushes it to the given ids. onReceive adds an analytics event for one matching action.
 * PendingIntent flags come from DashWidgetProvider.getPendingIntentFlags.
 */
package com.ns.phone.boost.cleaner.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;

import app.core.Analytics;
import app.core.LaunchSource;
import app.core.StorageUtils;
import app.core.ViewLogUtils;
import app.core.StringDecoder;

public final class StorageWidgetProvider extends AppWidgetProvider {

    /**
     * Returns early without a context, because the intent, StorageUtils and RemoteViews all need
     * one.
     */
    public static void updateStorageWidget(Context context, AppWidgetManager appWidgetManager,
                                           int[] appWidgetIds) {
        if (context == null) return;

        int i = R.id.afu;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the same extras (19, false) as the boost tile in DashWidgetProvider, so a tap here
        // opens the same flow.
        intent.putExtra(StringDecoder.decode(""), 19);
        intent.putExtra(StringDecoder.decode(""), false);
        intent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
        // Request code 4 matches the dashboard's dialog intent, but that one targets a different
        // activity class, so the two PendingIntents stay distinct.
        final PendingIntent pi = PendingIntent.getActivity(context, 4, intent,
                DashWidgetProvider.getPendingIntentFlags());

        final StorageUtils util = new StorageUtils(context);
        // Must run before usedBytes and totalBytes are read below.
        util.refreshStorageStats();
        // Despite its name, storageAvailable holds the formatted used amount, not the free amount.
        String storageAvailable = util.formatSizeGb(util.usedBytes);
        String storageTotal = util.formatSizeGb(util.totalBytes);
        // For example, 48 GB used of 128 GB gives 37.5, which Math.round turns into 38.
        int percent = (int) Math.round((util.usedBytes * 1.00)
                / (util.totalBytes * 1.00) * 100.00);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName()
                , R.layout.ce);
        // The text is the used amount, a decoded separator, and then the total.
        remoteViews.setTextViewText(R.id.afw,
                ViewLogUtils.newBuilderWith(storageAvailable).append(StringDecoder.decode(""))
                        .append(storageTotal).toString());
        remoteViews.setProgressBar(R.id.a6a, 100, percent, false);
        remoteViews.setOnClickPendingIntent(i, pi);

        // With a null manager the views are built but never pushed.
        if (appWidgetManager != null) {
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        updateStorageWidget(context, appWidgetManager, new int[]{appWidgetId});
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Calls super first so the standard widget dispatch runs. A null intent gives a null action,
     * which TextUtils.equals handles.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent == null ? null : intent.getAction();
        if (TextUtils.equals(action, StringDecoder.decode(""))) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode("")
                    , StringDecoder.decode(""));
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Null ids skip the rebuild but still reach super.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds != null) {
            updateStorageWidget(context, appWidgetManager, appWidgetIds);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
