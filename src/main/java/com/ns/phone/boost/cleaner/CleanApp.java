package com.ns.phone.boost.cleaner;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContextHolder;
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
}
