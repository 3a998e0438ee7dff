package com.ns.phone.boost.cleaner;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.core.AdManager2;
import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.AppInfo2;
import app.core.AppLabelCache;
import app.core.CleanItem;
import app.core.SettingsProvider;
import app.core.StringDecoder;

/** The application: holds the app-wide state its screens and services share. */
public class CleanApp extends Application {
    public static CleanApp instance;
    /** Unpaid until a purchase sets it; nothing in the app sets it here. */
    public static boolean isPremium = false;

    public static String TAG = "CleanApp";
    public static String processName;
    public static String entrySource;
    public static String pendingEntry;
    public static String batteryTempPath;
    public static String TEMP_FLAG;
    public static String eventSource;

    public static int currentTemperature;
    public static int lastTemperature;
    public static int cpuTemperature;
    public static int batteryTemperature;
    public static int cachedTemperature;
    public static int fallbackTemperature;
    public static int baseTemperature;
    public static int normalTemperature;
    public static int defaultTemperature;
    public static int primaryReading;
    public static int fallbackReading;
    public static int currentValue;
    public static int currentLevel;
    public static int defaultLevel;
    public static int defaultCount;
    public static int TEMP_HOLDER;
    public static int TEMP_BEFORE;

    public static int launchSource;
    public static int startMode;
    public static int startTab;
    public static int nextScreen;
    public static int updateMode;
    public static int lastPage;
    public static int promoCount;

    public static boolean fragmentShown;
    public static boolean busy;
    public static boolean notifyAnimationEnd;
    public static boolean isLocked;
    public static boolean isReady;
    public static boolean testMode;
    public static boolean debugEnabled;
    public static boolean widgetUpdatesPaused;

    public static long sessionId;
    public static long appStartTime;
    public static long launchTime;
    public static long lastRunTime;
    public static long lastBoostTime;

    public static final List<String> protectedPackages = new ArrayList<>();
    public static final List<String> protectedPackageNames = new ArrayList<>();
    public static final List<String> ignoredPackages = new ArrayList<>();
    public static final List<String> whitelistPackages = new ArrayList<>();

    /** A widget boost within this time of the last one only shows the result. */
    private static final long BOOST_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1L);

    public boolean serviceRunning;
    public boolean serviceStarted;
    public boolean skipSplash;
    public boolean screenOn;
    public boolean autoBoostEnabled;
    public long sessionStartTime;
    public long lastCleanTime;
    public long lastScanTime;
    public long lastAdTime;
    public int adShowCount;
    public long cacheSize;
    /** Flags to be written to the prefs once the first run ends (PrefsFlushRunnable). */
    public Set<String> pendingFlags;
    /** The apps picked to be locked, handed from the picker to the locker settings. */
    public Set<String> lockPackages;
    /** Installed packages, keyed by package name (AppManager fills it). */
    public Map<String, AppLabelCache> installedPackages;
    public Map<String, AppLabelCache> cachedAppLabels;
    /** Archive files the FileWatcher has seen; watchedPaths is set once its first scan ends. */
    private final Set<String> scannedFiles = Collections.synchronizedSet(new HashSet<String>());
    public volatile Set<String> watchedPaths;
    public Set<String> excludedFiles;
    public Set<String> extraCacheDirs;
    /** The system cache items of the last scan, shared by the junk and cache screens. */
    public final List<CleanItem> cacheItems = new ArrayList<>();
    /** Apps the app list leaves out of its own list (shown by the pre-installed apps screen). */
    public List<AppInfo2> otherApps;
    public List<CleanItem> pendingMovedApps;
    public List<AppInfo2> cleanItems;

    /** Told of the app's start by StartupTask. */
    public static final class StartupListener implements AppContextHolder.Listener {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.context = this;
        AppContextHolder.listener = new StartupListener();
        launchTime = System.currentTimeMillis();
        screenOn = ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();
        // The ad SDK (stand-in): its config JSON is not in the tree, so no placement has ad units.
        AdManager2.instance = new AdManager2(this, "{}", "{}", new SettingsProvider());
        if (isTermsAccepted()) {
            onTermsAccepted();
        }
    }

    /** Starts what waits for the user's consent to the terms. */
    public void onTermsAccepted() {
        Analytics.initialize(this);
    }

    public void resetSession(Object source) {
        sessionId = 0L;
    }

    public Set<String> getScannedFiles() {
        return scannedFiles;
    }

    public void setScanResult(Object result) {
        lastScanTime = 0L;
    }

    public boolean canShowInterstitial() {
        return !isPremium;
    }

    public void updateDailyState() {
        getPrefs().edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
    }

    /** Opens the system page of an app; the caller hears back under requestCode. */
    public static void openAppDetails(Activity activity, String packageName, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, requestCode);
    }

    /** The app's settings: one SharedPreferences for every screen. */
    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    public static boolean isTermsAccepted() {
        return getPrefs().getBoolean(StringDecoder.decode(""), false);
    }

    public static boolean isCelsius() {
        return getPrefs().getBoolean(StringDecoder.decode(""), true);
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    public static long getLastImpressionTime() {
        return getPrefs().getLong(StringDecoder.decode(""), 0L);
    }

    public static boolean isEnabled() {
        return getPrefs().getBoolean(StringDecoder.decode(""), true);
    }

    public static boolean isWidgetClickEnabled() {
        return getPrefs().getBoolean(StringDecoder.decode(""), true);
    }

    public static boolean isNotificationSuppressed() {
        return getPrefs().getBoolean(StringDecoder.decode(""), false);
    }

    /** False while a boost done within BOOST_INTERVAL_MS still holds. */
    public static boolean shouldBoost() {
        return System.currentTimeMillis() - lastBoostTime > BOOST_INTERVAL_MS;
    }

    public static void updateBoostTime() {
        lastBoostTime = System.currentTimeMillis();
    }

    public static void prepare() {
    }
}
