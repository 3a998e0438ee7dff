/*
 * Draws a home-screen widget that shows the battery charge as text and as a progress bar, and
 * opens SplashActivity when tapped. The system callbacks onUpdate and onAppWidgetOptionsChanged
 * both lead into the static updateBatteryWidget, which builds one RemoteViews and pushes it to the
 * given widget ids. onReceive adds an analytics event for one matching action. The tap's
 * PendingIntent flags come from DashWidgetProvider.getPendingIntentFlags, so both providers build
 * their intents with the same flags.
 */
package com.ns.phone.boost.cleaner.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;

import app.core.Analytics;
import app.core.LaunchSource;
import app.core.StringDecoder;

public final class BatteryWidgetProvider extends AppWidgetProvider {

    /**
     * Builds the tap intent first, then reads the capacity and applies the text, bar and click
     * target inside one try block. If any step there throws, nothing is pushed and the widget
     * keeps its previous views. Returns early without a context, because the package name and the
     * system service both need one.
     */
    public static void updateBatteryWidget(Context context, AppWidgetManager appWidgetManager,
                                           int[] appWidgetIds) {
        if (context == null) return;
        int i = R.id.afv;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(StringDecoder.decode(""));
        // Uses the same extras (22, true, WIDGET source) as the battery tile in
        // DashWidgetProvider, so both widgets open the splash screen the same way.
        intent.putExtra(StringDecoder.decode(""), 22);
        intent.putExtra(StringDecoder.decode(""), true);
        intent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
        // NEW_TASK is needed to start an activity from a non-activity context such as a widget.
        // CLEAR_TOP removes any activities above an existing SplashActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                DashWidgetProvider.getPendingIntentFlags());
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cd);
        try {
            final BatteryManager batteryManager = (BatteryManager)
                    context.getSystemService(StringDecoder.decode(""));
            // BATTERY_PROPERTY_CAPACITY is a percentage, which matches the bar maximum of 100. For
            // example, a reading of 57 is shown as 57 followed by a decoded suffix and fills 57 of
            // 100.
            final int batteryLevel = batteryManager
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            remoteViews.setTextViewText(R.id.adn, batteryLevel + StringDecoder.decode(""));
            remoteViews.setProgressBar(R.id.a68, 100, batteryLevel, false);
            remoteViews.setOnClickPendingIntent(i, pendingIntent);
            // With a null manager the views are built but never pushed.
            if (appWidgetManager != null) {
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Resizing or reconfiguring the widget rebuilds it for that single id.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        updateBatteryWidget(context, appWidgetManager, new int[]{appWidgetId});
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
     * Calls super first so the standard update and options dispatch still runs. A null intent
     * gives a null action, which TextUtils.equals compares without throwing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent == null ? null : intent.getAction();
        if (TextUtils.equals(action, StringDecoder.decode(""))) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""));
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
            updateBatteryWidget(context, appWidgetManager, appWidgetIds);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
