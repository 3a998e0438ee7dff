package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Remembers which second card the home tab showed last (mode), when, and the count of items that the last
 * scan left to review; the home tab shows a new card at most once a day.
 */
public class ScanPrefs {
    public static volatile ScanPrefs instance;
    public static boolean reviewed;

    public final SharedPreferences prefs;
    public boolean enabled;

    public ScanPrefs(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("scan_prefs", Context.MODE_PRIVATE);
        this.enabled = prefs.getBoolean("card_enabled", true);
    }

    public boolean isStale() {
        long shownTime = prefs.getLong("card_time", 0L);
        return System.currentTimeMillis() - shownTime >= TimeUnit.DAYS.toMillis(1L);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        prefs.edit().putBoolean("card_enabled", enabled).apply();
    }

    public void applyMode(int mode) {
        prefs.edit().putInt("card_mode", mode).putLong("card_time", System.currentTimeMillis()).apply();
    }

    public void clearStored() {
        prefs.edit().remove("stored_count").apply();
    }

    public static int readStoredCount() {
        ScanPrefs prefs = instance;
        return prefs == null ? 0 : prefs.prefs.getInt("stored_count", 0);
    }
}
