/*
 * Renders a dashboard widget with RAM use, storage use, battery level and CPU temperature, plus
 * five tap targets. updateDashWidget reads each metric in turn from DeviceUtils, StorageUtils,
 * BatteryManager and the static temperature fields on CleanApp. It writes three of the metrics as
 * percentage text with a bar, and the temperature as text only. It then wires PendingIntents with
 * request codes 0 to 4 and pushes one RemoteViews to all given ids. The static
 * getPendingIntentFlags is shared with the battery and storage widget providers.
 */
package com.ns.phone.boost.cleaner.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;

import app.core.Analytics;
import app.core.DeviceUtils;
import app.core.LaunchSource;
import app.core.StorageUtils;
import app.core.ViewLogUtils;
import app.core.StringDecoder;

public class DashWidgetProvider extends AppWidgetProvider {

    /**
     * From API 23, FLAG_IMMUTABLE stops the holder of the PendingIntent from filling in or
     * changing the wrapped intent. FLAG_UPDATE_CURRENT makes each refresh overwrite the extras of
     * an existing PendingIntent that has the same request code and an equal intent.
     */
    public static int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    /**
     * Runs top to bottom without a try block, so an exception from any reading stops the update
     * before anything is pushed.
     */
    public static void updateDashWidget(Context context, AppWidgetManager appWidgetManager,
                                        int[] appWidgetIds) {
        if (context == null) return;
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cf);

        final long totalMemory = DeviceUtils.getTotalMemory();
        final long availableMemory = DeviceUtils.getAvailableMemory(context);
        // Computes the used share of RAM as a percentage. Multiplying by 1.00 forces double
        // division so the fraction is not truncated to 0. For example, a total of 8000 and 3000
        // available give 5000 / 8000 * 100 = 62.5, which rounds to 63.
        final double ramUsage = ((totalMemory - availableMemory) * 1.00) / totalMemory * 100.00;
        final int ram = (int) Math.round(ramUsage);
        remoteViews.setTextViewText(R.id.adw,
                ViewLogUtils.newBuilderWithInt(ram).append(StringDecoder.decode("")).toString());

        final StorageUtils storageUtils = new StorageUtils(context);
        // Must run before totalBytes and usedBytes are read below.
        storageUtils.refreshStorageStats();
        storageUtils.formatSizeGb(storageUtils.totalBytes);
        storageUtils.formatSizeGb(storageUtils.usedBytes);
        // For example, 40 GB used of 64 GB gives 62.5, which Math.round turns into 63.
        final double storageUsage = (storageUtils.usedBytes * 1.00) / (storageUtils.totalBytes * 1.00)
                * 100.00;
        final int storage = (int) Math.round(storageUsage);
        remoteViews.setTextViewText(R.id.adx,
                ViewLogUtils.newBuilderWithInt(storage).append(StringDecoder.decode("")).toString());

        // 电量
        final BatteryManager batteryManager = (BatteryManager)
                context.getSystemService(StringDecoder.decode(""));
        // The capacity is already a percentage, so it feeds the text and the bar without scaling.
        final int batteryLevel = batteryManager
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        remoteViews.setTextViewText(R.id.adu,
                ViewLogUtils.newBuilderWithInt(batteryLevel).append(StringDecoder.decode("")).toString());

        // 温度：当前值无效时使用上一次的值
        int currentTemperature = CleanApp.cpuTemperature;
        // A non-positive current reading falls back to the last stored value. If that value is
        // also 0, decoded placeholder text replaces the number.
        if (currentTemperature <= 0) {
            currentTemperature = CleanApp.lastTemperature;
        }
        String temperatureText;
        if (currentTemperature == 0) {
            temperatureText = StringDecoder.decode("");
        } else {
            StringBuilder builder;
            // In Celsius mode the raw reading is used as is; otherwise
            // DeviceUtils.celsiusToFahrenheit converts it. Both branches then get a suffix
            // appended by appendDecodedAndGet.
            if (CleanApp.isCelsius()) {
                builder = ViewLogUtils.newBuilderWithInt(currentTemperature);
            } else {
                builder = new StringBuilder();
                builder.append(DeviceUtils.celsiusToFahrenheit(currentTemperature));
            }
            temperatureText = ViewLogUtils.appendDecodedAndGet("", builder);
        }
        remoteViews.setTextViewText(R.id.ady, temperatureText);

        // All three bars have a maximum of 100, so the rounded percentages map onto them directly.
        remoteViews.setProgressBar(R.id.a69, 100, ram, false);
        remoteViews.setProgressBar(R.id.a6_, 100, storage, false);
        remoteViews.setProgressBar(R.id.a68, 100, batteryLevel, false);

        final Intent boostIntent = new Intent(context, SplashActivity.class);
        boostIntent.setAction(StringDecoder.decode(""));
        boostIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the same extras (19, false) as the tap intent of StorageWidgetProvider.
        boostIntent.putExtra(StringDecoder.decode(""), 19);
        boostIntent.putExtra(StringDecoder.decode(""), false);
        boostIntent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
        // Request codes 0 to 4 keep the five PendingIntents separate. Because of
        // FLAG_UPDATE_CURRENT, two taps sharing a code and an equal intent would overwrite each
        // other's extras.
        final PendingIntent boostPi = PendingIntent.getActivity(context, 0, boostIntent,
                getPendingIntentFlags());

        final Intent batteryIntent = new Intent(context, SplashActivity.class);
        batteryIntent.setAction(StringDecoder.decode(""));
        batteryIntent.putExtra(StringDecoder.decode(""), 22);
        batteryIntent.putExtra(StringDecoder.decode(""), true);
        batteryIntent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent batteryPi = PendingIntent.getActivity(context, 1, batteryIntent,
                getPendingIntentFlags());

        final Intent storageIntent = new Intent(context, SplashActivity.class);
        storageIntent.setAction(StringDecoder.decode(""));
        storageIntent.putExtra(StringDecoder.decode(""), 8);
        storageIntent.putExtra(StringDecoder.decode(""), true);
        storageIntent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
        storageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent storagePi = PendingIntent.getActivity(context, 2, storageIntent,
                getPendingIntentFlags());

        final Intent settingsIntent = new Intent();
        settingsIntent.setClass(context, SplashActivity.class);
        settingsIntent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
        settingsIntent.putExtra(StringDecoder.decode(""), 0);
        // Pairs NEW_TASK with CLEAR_TASK, which clears the existing task before starting, unlike
        // the CLEAR_TOP used by the other tiles.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final PendingIntent settingsPi = PendingIntent.getActivity(context, 3, settingsIntent,
                getPendingIntentFlags());

        // 进入dialog界面
        final Intent sliceIntent = new Intent();
        // This fifth target opens OpenBoostWidgetDialogActivity directly instead of going through
        // SplashActivity.
        sliceIntent.setClass(context, OpenBoostWidgetDialogActivity.class);
        sliceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final PendingIntent slicePi = PendingIntent.getActivity(context, 4, sliceIntent,
                getPendingIntentFlags());

        // Every update rebinds all five targets, so each push carries the current PendingIntents.
        remoteViews.setOnClickPendingIntent(R.id.a84, settingsPi);
        remoteViews.setOnClickPendingIntent(R.id.tp, storagePi);
        remoteViews.setOnClickPendingIntent(R.id.tq, boostPi);
        remoteViews.setOnClickPendingIntent(R.id.to, batteryPi);
        remoteViews.setOnClickPendingIntent(R.id.tr, slicePi);

        // Has no null check on the manager, so callers must pass a non-null manager.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        updateDashWidget(context, appWidgetManager, new int[]{appWidgetId});
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Calls super first so the standard widget dispatch runs. Analytics are logged only for one
     * matching action, and a null intent is tolerated.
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

    /**
     * Null ids skip the rebuild but still reach super.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds != null) {
            updateDashWidget(context, appWidgetManager, appWidgetIds);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
