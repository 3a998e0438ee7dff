/*
 * Base for the app's home-screen widget providers: each subclass supplies a provider name, and
 * this class passes enable, disable and update events to the shared SpeedyWidgetUpdater singleton
 * and logs analytics events tagged with that name. onReceive dispatches on the intent action. A
 * debounced click either sends a broadcast back to this same provider when the updater is not
 * running, or drives a boost or a result screen through the updater. Two other actions re-run
 * onUpdate for the single widget id in the extra. onUpdate recomputes the memory percentage,
 * pushes it to the updater and then sends a further broadcast.
 */
package app.core;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.HashMap;
import java.util.Objects;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    /**
     * Static, so it is shared by every subclass: a click on one widget type also debounces clicks
     * on the others for two seconds. It starts at 0, so the first click always passes.
     */
    public static long lastClickTime = 0;

    /**
     * Recorded as the provider value in every analytics event this class sends.
     */
    public abstract String getProviderName();

    /**
     * Builds a broadcast aimed at this concrete provider class, carrying the widget id as an
     * extra. Request code 0 means intents that differ only in extras share one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its extras with the latest id. FLAG_IMMUTABLE is added only
     * from API 23, where it first exists.
     */
    public PendingIntent createPendingIntent(Context context, int appWidgetId, String action) {
        Intent intent = new Intent();
        intent.setClass(context, getClass());
        intent.setAction(action);
        intent.putExtra(StringDecoder.decode(""), appWidgetId);
        return PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    public void onDisabled(Context context) {
        Application application = Analytics.application;
        super.onDisabled(context);
        String tag = SpeedyWidgetUpdater.TAG;
        // Removes this provider class, by name, from the updater's widget set; onEnabled and
        // onUpdate pass true instead.
        SpeedyWidgetUpdater.Holder.instance.updateWidgetSet(context, getClass().getName(), false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), getProviderName());
        Analytics.trackEvent(StringDecoder.decode(""), hashMap);
    }

    public void onEnabled(Context context) {
        Application application = Analytics.application;
        super.onEnabled(context);
        String tag = SpeedyWidgetUpdater.TAG;
        SpeedyWidgetUpdater.Holder.instance.updateWidgetSet(context, getClass().getName(), true);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), getProviderName());
        Analytics.trackEvent(StringDecoder.decode(""), hashMap);
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Application application = Analytics.application;
        super.onReceive(context, intent);
        if (StringDecoder.decode("").equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.getIntArray(StringDecoder.decode(""));
            }
        }
        if (StringDecoder.decode("").equals(action)) {
            // Ignore repeated clicks within two seconds
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return;
            }
            
            // The stamp is taken only after the debounce check passes, so rejected clicks do not
            // extend the window. Clicks at 0 ms, 1500 ms and 2100 ms give one accepted click at 0
            // and another at 2100.
            lastClickTime = System.currentTimeMillis();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode(""), getProviderName());
            Analytics.trackEvent(StringDecoder.decode(""), hashMap);

            // When the updater is idle, the click is redelivered to this provider as a broadcast
            // with the decoded action, carrying the widget id, or -1 if the extra is missing.
            if (!SpeedyWidgetUpdater.running) {
                PendingIntent pendingIntent = createPendingIntent(context, intent.getIntExtra(StringDecoder.decode(""), -1), StringDecoder.decode(""));
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            } else {
                SpeedyWidgetUpdater updater = SpeedyWidgetUpdater.Holder.instance;
                Objects.requireNonNull(updater);

                // If no boost is due, the result screen opens at once and the gauge animates down
                // to 0 and back up to lastProgress. Otherwise the boost time is recorded,
                // WidgetBoostTask runs on the updater's executor, and only the drop to 0 is
                // animated here.
                if (!CleanApp.shouldBoost()) { 
                    updater.startResultActivity(updater.app.getString(R.string.pr));
                    int oldProgress = updater.progress;
                    // Start point of the drop: a progress under 20 is replaced by a fresh
                    // percentage computed from total and available memory. For example, a progress
                    // of 5 is replaced, while 60 is kept.
                    updater.animateTo(oldProgress < 20 ? updater.computePercent(DeviceUtils.getTotalMemory(), DeviceUtils.getAvailableMemory(updater.app)) : oldProgress, 0);
                    updater.animateTo(0, updater.lastProgress);
                } else {
                    CleanApp.lastBoostTime = System.currentTimeMillis();
                    updater.executor.execute(new WidgetBoostTask(updater));
                    int oldProgress = updater.progress;
                    updater.animateTo(oldProgress < 20 ? updater.computePercent(DeviceUtils.getTotalMemory(), DeviceUtils.getAvailableMemory(updater.app)) : oldProgress, 0);
                }
            }
        }
        // For either action, only the one widget id in the extra is refreshed; -1 means the extra
        // is missing, and the update is skipped.
        if (StringDecoder.decode("").equals(action) || StringDecoder.decode("").equals(action)) {
            int intExtra2 = intent.getIntExtra(StringDecoder.decode(""), -1);
            if (intExtra2 != -1) {
                onUpdate(context, AppWidgetManager.getInstance(context), new int[]{intExtra2});
            }
        }
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        String tag = SpeedyWidgetUpdater.TAG;
        SpeedyWidgetUpdater updater = SpeedyWidgetUpdater.Holder.instance;
        Objects.requireNonNull(updater);
        // The memory reading is turned into a percentage and applied before the provider is
        // re-registered and the follow-up broadcast goes out.
        int total = DeviceUtils.getTotalMemory();
        int available = DeviceUtils.getAvailableMemory(updater.app);
        updater.applyProgress(updater.computePercent(total, available));
        SpeedyWidgetUpdater.Holder.instance.updateWidgetSet(context, getClass().getName(), true);
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        context.sendBroadcast(intent);
    }
}
