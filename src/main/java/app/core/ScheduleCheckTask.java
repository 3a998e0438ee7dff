/*
 * Runs one check that may record an event for the owning BoostManager. It proceeds only when
 * several conditions all hold. The task queue must allow kind 7, at least one boostable app must
 * be found, a number formatted from the current time must reach a random threshold, and two stored
 * timestamps must each be older than their configured intervals. It then saves a StateHolder
 * through the task queue; run only reads the timestamps, never writes them.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class ScheduleCheckTask implements Runnable {
    public final BoostManager owner;

    public ScheduleCheckTask(BoostManager boostManager) {
        owner = boostManager;
    }

    @Override
    public final void run() {
        BoostManager boostManager = owner;
        if (boostManager.taskQueue.shouldNotify(7)) {
            int none = Constants.NONE;
            // Threshold from 0 to 4 inclusive, drawn anew on every run.
            int nextInt = new Random().nextInt(5) + 0;
            ArrayList<ScanItem> loadBoostableApps = (ArrayList<ScanItem>) BatterySaverActivity.loadBoostableApps(boostManager.context, 1);

            // The formatted time must parse as an integer, or parseInt throws
            // NumberFormatException.
            if (loadBoostableApps.size() > 0 && Integer.parseInt(new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(Long.valueOf(System.currentTimeMillis()))) >= nextInt) {
                long lastCheck = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
                Long checkInterval = BoostManager.lastCheckMinutes.getValue();
                // A stored value of 0 or less counts as never checked. Otherwise the interval in
                // minutes is converted, for example 30 minutes to 1,800,000 ms, and compared with
                // the elapsed time.
                if (lastCheck <= 0L || System.currentTimeMillis() - lastCheck >= TimeUnit.MINUTES.toMillis(checkInterval)) {
                    long lastRescan = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
                    Long rescanInterval = BoostManager.lastRescanMinutes.getValue();
                    // Here only exactly 0 counts as never rescanned.
                    if (lastRescan == 0L || System.currentTimeMillis() - lastRescan >= TimeUnit.MINUTES.toMillis(rescanInterval)) {
                        StateHolder batteryEvent = new StateHolder();
                        // Level is set to 7, the same value passed to shouldNotify, and kind
                        // carries the number of boostable apps found.
                        batteryEvent.level = 7;
                        batteryEvent.kind = loadBoostableApps.size();
                        boostManager.taskQueue.saveState(batteryEvent);
                    }
                }
            }
        }
    }
}
