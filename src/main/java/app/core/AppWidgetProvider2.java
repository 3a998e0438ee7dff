/*
 * Refreshes each placed widget instance. After the base class update runs, it builds a fresh
 * RemoteViews layout for each id, binds one view's click to a pending intent made for that id, and
 * pushes the views to the widget manager.
 */
package app.core;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;

public class AppWidgetProvider2 extends BaseWidgetProvider {
    @Override
    public String getProviderName() {
        return StringDecoder.decode("");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.ja);
            updateView.setOnClickPendingIntent(R.id.ej, createPendingIntent(context, appWidgetId, StringDecoder.decode("")));
            appWidgetManager.updateAppWidget(appWidgetId, updateView);
        }
    }
}
