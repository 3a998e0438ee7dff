/*
 * Widget built on BaseWidgetProvider that shows a fixed label. Only once CleanApp reports the
 * terms as accepted does it bind five click targets to PendingIntents from the base class's
 * createPendingIntent, each tagged with a decoded action. onReceive compares an incoming action
 * against three decoded names. For each match it records a screen view and an event, then starts
 * SplashActivity (plainly or with an integer extra of 1) or OpenBoostWidgetDialogActivity.
 */
package com.ns.phone.boost.cleaner.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;

import app.core.Analytics;
import app.core.BaseWidgetProvider;
import app.core.StringDecoder;

public class SpeedyWidgetProvider extends BaseWidgetProvider {

    @Override
    public String getProviderName() {
        return StringDecoder.decode("");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Branches are tested in order and the first match wins; any other action gets only the
        // handling in super.
        if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            Analytics.trackScreen(context, StringDecoder.decode(""));
            Analytics.trackEvent(StringDecoder.decode(""));
            Intent startIntent = new Intent();
            startIntent.setClass(context, SplashActivity.class);
            // NEW_TASK is needed because a receiver context is not an activity. CLEAR_TASK clears
            // the existing task first.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(startIntent);
        } else if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            Analytics.trackScreen(context, StringDecoder.decode(""));
            Analytics.trackEvent(StringDecoder.decode(""));
            Intent startIntent = new Intent(context, SplashActivity.class);
            // The only difference from the first branch is the integer extra of 1.
            startIntent.putExtra(StringDecoder.decode(""), 1);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(startIntent);
        } else if (StringDecoder.decode("").equals(action)) {
            StringDecoder.decode("");
            Analytics.trackScreen(context, StringDecoder.decode(""));
            Analytics.trackEvent(StringDecoder.decode(""));
            Intent startIntent = new Intent();
            startIntent.setClass(context, OpenBoostWidgetDialogActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(startIntent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id gets its own RemoteViews and its own PendingIntents, built with that id.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName()
                    , R.layout.lf);
            String theOptimization = context.getResources().getString(R.string.a8z);

            views.setTextViewText(R.id.ajl, theOptimization);
            // Until the terms are accepted the widget shows only the label and has no click
            // targets. A later onUpdate has to run to bind them, since they are set nowhere else.
            if (CleanApp.isTermsAccepted()) {
                PendingIntent pendingIntent = createPendingIntent(context,
                        appWidgetId, StringDecoder.decode(""));
                views.setOnClickPendingIntent(R.id.a_l, pendingIntent);

                pendingIntent = createPendingIntent(context,
                        appWidgetId, StringDecoder.decode(""));
                views.setOnClickPendingIntent(R.id.a_m, pendingIntent);

                pendingIntent = createPendingIntent(context,
                        appWidgetId, StringDecoder.decode(""));
                views.setOnClickPendingIntent(R.id.a_k, pendingIntent);

                pendingIntent = createPendingIntent(context,
                        appWidgetId, StringDecoder.decode(""));
                views.setOnClickPendingIntent(R.id.hw, pendingIntent);

                pendingIntent = createPendingIntent(context,
                        appWidgetId, StringDecoder.decode(""));
                views.setOnClickPendingIntent(R.id.hv, pendingIntent);
            }
            // Pushes the views to one id at a time inside the loop.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
