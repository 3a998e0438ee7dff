/*
 * Lazily builds one shared instance from the current Application and reports a non-interactive
 * device as screen off.
 */
package com.ns.phone.boost.cleaner.manager;

import android.app.ActivityThread;
import android.content.Context;
import android.os.PowerManager;

/** Tells whether the screen is off, for the background checks' timing. */
public class ScreenAlarmManager {
    public static ScreenAlarmManager instance;
    public final PowerManager powerManager;

    public ScreenAlarmManager(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public static synchronized ScreenAlarmManager getInstance() {
        if (instance == null) {
            // The context comes from ActivityThread.currentApplication, so callers need not pass
            // one.
            instance = new ScreenAlarmManager(ActivityThread.currentApplication());
        }
        return instance;
    }

    public boolean isScreenOff() {
        // A missing PowerManager gives false, so callers treat the screen as on.
        return powerManager != null && !powerManager.isInteractive();
    }
}
