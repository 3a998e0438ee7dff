/*
 * Shows a dialog-style screen with CPU temperature, RAM and storage, each as text with a
 * colour-coded BatteryProgressBar, plus controls to open boost, start cleaning or close. onCreate
 * registers with EventBus and fills all three sections. Two onEventMainThread handlers then
 * refresh the temperature on an IntValueHolder event and the memory on an EmptyMarker event, until
 * onDestroy unregisters. Text and visibility changes go through contentView used as find-then-act,
 * so each setText or setVisibility applies to the view most recently passed to find.
 */
package com.ns.phone.boost.cleaner.app.widget;

import android.os.Bundle;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.BatteryProgressBar;

import app.core.BaseActivity;
import app.core.CleanClickListener;
import app.core.DeviceUtils;
import app.core.EmptyMarker;
import de.greenrobot.event.EventBus;
import app.core.FinishOnClickListener;
import app.core.IntValueHolder;
import app.core.OpenBoostClickListener;
import app.core.StorageUtils;
import app.core.ViewLogUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;

public class OpenBoostWidgetDialogActivity extends BaseActivity {

    /**
     * A single helper is reused for every lookup, so the order of find calls decides which view
     * each following call changes.
     */
    public TargetBuilder contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);
        contentView = new TargetBuilder(this);
        CleanApp cleanApp = CleanApp.instance;
        // The isRegistered check prevents a second registration if onCreate runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Temperature and memory are refreshed again later by events; storage is filled only here.
        updateBoostStatus();
        refreshMemoryInfo();

        StringBuffer values = new StringBuffer();
        final StorageUtils utils = new StorageUtils(this);
        utils.refreshStorageStats();
        try {
            final long totalSize = utils.totalBytes;
            final long usedBytes = utils.usedBytes;
            // Takes app cache out of the figures: computeAppCacheBytes is subtracted from the
            // total and getAppCacheSize from the used amount. Used is then capped at the adjusted
            // total so the bar cannot exceed 100. For example, a total of 64, cache of 2, used of
            // 40 and app cache of 1 give 39 / 62 * 100 = 62.9.
            long totalSize2 = totalSize - utils.computeAppCacheBytes();
            final long cleanCacheSize = utils.getAppCacheSize();
            long usedStorage = usedBytes - cleanCacheSize;
            if (usedStorage > totalSize2) {
                usedStorage = totalSize2;
            }
            double storageUsage = usedStorage * 1.00 / totalSize2 * 100.00;
            values.append(utils.formatSizeGb(usedStorage)).append(StringDecoder.decode(""))
                    .append(utils.formatSizeGb(totalSize2));
            // The int cast truncates, so 62.9 becomes 62, unlike the widgets, which round.
            int storage = (int) storageUsage;
            BatteryProgressBar progress = (BatteryProgressBar) findViewById(R.id.se);
            progress.setProgress(storage);
            int color;
            // Chooses the colour from three bands: below 80, 80 to 89, and 90 or more.
            if (storage < 80) {
                color = getResources().getColor(R.color.hx);
            } else if (storage < 90) {
                color = getResources().getColor(R.color.j7);
            } else {
                color = getResources().getColor(R.color.cd);
            }
            progress.setCustomColor(color);
        } catch (Exception ex) {
            values = new StringBuffer();
            values.append(StringDecoder.decode(""));
        }
        contentView.find(R.id.ahe);
        contentView.setText(values.toString());

        contentView.find(R.id.ww);
        // Each listener is attached only when find located a view.
        final OpenBoostClickListener openBoostListener = new OpenBoostClickListener(this);
        View openBoostView = contentView.view;
        if (openBoostView != null) {
            openBoostView.setOnClickListener(openBoostListener);
        }
        contentView.find(R.id.x8);
        final CleanClickListener cleanListener = new CleanClickListener(this);
        View cleanView = contentView.view;
        if (cleanView != null) {
            cleanView.setOnClickListener(cleanListener);
        }

        final FinishOnClickListener finishListener = new FinishOnClickListener(this);
        findViewById(R.id.gj).setOnClickListener(finishListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so events stop reaching a
        // destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ignores the event while the current temperature is non-positive, so the fallback display set
     * in onCreate stays.
     */
    public void onEventMainThread(IntValueHolder temperate) {
        if (CleanApp.cpuTemperature > 0) {
            updateBoostStatus();
        }
    }

    /**
     * A positive current reading is shown directly. Otherwise the last reading, clamped to at
     * least 0, is shown with an extra label text. When that value is 0 the whole temperature
     * section is hidden instead.
     */
    public final void updateBoostStatus() {
        if (CleanApp.cpuTemperature > 0) {
            contentView.find(R.id.aho);
            contentView.setText(formatBoostText(CleanApp.cpuTemperature));
            BatteryProgressBar progressBar = (BatteryProgressBar) findViewById(R.id.iw);
            progressBar.setCustomColor(getColorForLevel(CleanApp.cpuTemperature));
            progressBar.setProgress(CleanApp.cpuTemperature);
        } else {
            int lastState = Math.max(CleanApp.lastTemperature, 0);
            if (lastState == 0) {
                contentView.find(R.id.it);
                contentView.setVisibility(View.GONE);
            } else {
                contentView.find(R.id.ajg);
                contentView.setText(getResources().getString(R.string.dc));
                contentView.find(R.id.aho);
                contentView.setText(formatBoostText(lastState));
                BatteryProgressBar progressBar = (BatteryProgressBar) findViewById(R.id.iw);
                progressBar.setCustomColor(getColorForLevel(lastState));
                progressBar.setProgress(lastState);
            }
        }
    }

    /**
     * Formats the temperature the same way as the dashboard widget: the raw value in Celsius, or
     * the converted value otherwise, plus a suffix.
     */
    public final String formatBoostText(int cpuTemperature) {
        StringBuilder builder;
        if (CleanApp.isCelsius()) {
            builder = ViewLogUtils.newBuilderWithInt(cpuTemperature);
        } else {
            builder = new StringBuilder();
            builder.append(DeviceUtils.celsiusToFahrenheit(cpuTemperature));
        }
        return ViewLogUtils.appendDecodedAndGet("", builder);
    }

    /**
     * Reads a threshold from preferences as a string, so the stored value must parse as an int or
     * Integer.parseInt throws. Readings below the threshold get one colour, and readings at or
     * above it get another.
     */
    public final int getColorForLevel(int currentTemperature) {
        String strTemp = CleanApp.getPrefs().getString(StringDecoder.decode("")
                , StringDecoder.decode(""));
        int normalTemp = Integer.parseInt(strTemp);
        int color;
        if (currentTemperature < normalTemp) {
            color = getResources().getColor(R.color.hx);
        } else {
            color = getResources().getColor(R.color.cd);
        }
        return color;
    }

    public void onEventMainThread(EmptyMarker garbageRemovedNotice) {
        refreshMemoryInfo();
    }

    /**
     * Used memory is the total minus available. The percentage is truncated, and colours split at
     * 60 and 80. For example, 5.5 of 8 gives 68.75, which becomes 68 and falls in the middle band.
     */
    public final void refreshMemoryInfo() {
        StringBuffer values = new StringBuffer();
        final StorageUtils utils = new StorageUtils(this.getApplicationContext());

        final long totalSize = DeviceUtils.getTotalMemory();
        final long availableSize = DeviceUtils.getAvailableMemory(this.getApplicationContext());
        final long usedMemory = totalSize - availableSize;
        final double memoryUsage = usedMemory * 1.00 / totalSize * 100.00;
        try {
            values.append(utils.formatSizeGb(usedMemory)).append(StringDecoder.decode(""))
                    .append(utils.formatSizeGb(totalSize));

        } catch (Exception ex) {
            values = new StringBuffer();
            values.append(StringDecoder.decode(""));
        }

        contentView.find(R.id.ahq);
        contentView.setText(values.toString());
        BatteryProgressBar progress = (BatteryProgressBar) findViewById(R.id.a6l);
        int memory = (int) memoryUsage;
        progress.setProgress(memory);


        int color;
        if (memory < 60) {
            color = getResources().getColor(R.color.hx);
        } else if (memory < 80) {
            color = getResources().getColor(R.color.j7);
        } else {
            color = getResources().getColor(R.color.cd);
        }
        progress.setCustomColor(color);
    }

}
