/*
 * Accumulates foreground time per app and folds it into a usage table. init creates the single
 * instance and getInstance hands it out, blocking until init has run. Each trackUsage call samples
 * the foreground package: while it stays the same one tick is added, and on a change the previous
 * package's stored total is read, increased and written back in seconds.
 */
package app.core;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.manager.AppManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Adds up how long each app stays in the foreground and stores the totals in the usage database.
 */
public class AppUsageTracker {

    public static AppUsageTracker instance;
    public final Application application;
    /**
     * Holds one tick fewer than the calls that saw previousPackage in front; the missing tick is
     * added when the total is saved.
     */
    public long usageMillis = 0;
    public String previousPackage = "";
    public String currentPackage = "";
    /**
     * Snapshot of the system package names taken at construction; these are timed but never
     * written.
     */
    public final Set<String> whitelist;

    /**
     * One tracking tick, in milliseconds.
     */
    private static final long THRESHOLD_MILLISECONDS = 60000;

    public AppUsageTracker(Application application) {
        this.application = application;
        Map map = Collections.unmodifiableMap(AppManager.getInstance().systemPackages);
        whitelist = new HashSet<>(map.keySet());
    }

    /**
     * An interrupt is printed and the wait resumes, so a call made before init blocks until init
     * stores the instance and calls notifyAll.
     */
    public static AppUsageTracker getInstance() {
        synchronized (AppUsageTracker.class) {
            while (instance == null) {
                try {
                    AppUsageTracker.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return Objects.requireNonNull(instance, StringDecoder.decode(""));
        }
    }

    public static void init(Application application) {
        if (instance == null) {
            synchronized (AppUsageTracker.class) {
                if (instance == null) {
                    instance = new AppUsageTracker(application);
                    AppUsageTracker.class.notifyAll();
                }
            }
        }
    }


    /**
     * Adds one tick to the foreground app and stores the previous app's total when the foreground app changes.
     */
    public void trackUsage() {
        currentPackage = StorageUtils.getForegroundPackage(application);
        // With permission, a stored flag still true is set to false and the time recorded; without
        // permission and that flag false, it is set back, the table emptied in one transaction and
        // tracking skipped.
        if (PrefsHelper2.isUsageStatsAllowed(application)) {
            if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true) && PrefsHelper2.isUsageStatsAllowed(application)) {
                ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false),
                        StringDecoder.decode(""));
            }
        } else if (!CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
            SQLiteDatabase database = BoostDatabaseHelper.getInstance(application)
                    .getWritableDatabase();
            database.beginTransaction();
            try {
                database.delete(StringDecoder.decode(""), null, null);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return;
        }

        if (TextUtils.isEmpty(currentPackage)) return;

        if (currentPackage.equals(previousPackage)) {
            usageMillis += THRESHOLD_MILLISECONDS;
        } else {
            if(!TextUtils.isEmpty(previousPackage)) {
                long previousUse = usageMillis;
                final String packageName = previousPackage;
                Cursor cursor = BoostDatabaseHelper.getInstance(application)
                        .getReadableDatabase()
                        .query(StringDecoder.decode(""),
                                new String[]{StringDecoder.decode(""), StringDecoder.decode("")},
                                StringDecoder.decode(""),
                                new String[]{packageName},
                                null, null, null);
                long totalSeconds = 0;
                // Only the last matching row's second column counts; with no row the stored total
                // is 0.
                while (cursor.moveToNext()) {
                    totalSeconds = cursor.getLong(1);
                }
                cursor.close();
                // Example: 120 stored seconds and usageMillis 180000 give 120000 + 60000 + 180000
                // = 360000 ms, written as 360 seconds with the current time.
                totalSeconds = totalSeconds * 1000 + THRESHOLD_MILLISECONDS + previousUse;
                usageMillis = totalSeconds;
                String pkg = previousPackage;
                SQLiteDatabase database = BoostDatabaseHelper.getInstance(application).getWritableDatabase();
                if (!whitelist.contains(pkg)) {
                    database.execSQL(StringDecoder.decode("") + pkg + StringDecoder.decode("")
                            + totalSeconds / 1000 + StringDecoder.decode("") + System.currentTimeMillis()
                            + StringDecoder.decode(""));
                }
            }
            usageMillis = 0;
            previousPackage = currentPackage;
        }
    }
}
