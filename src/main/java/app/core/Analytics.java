/*
 * Offers many static logging entry points, and every one ends in one of two private sinks. d joins
 * its parts with spaces into a debug line, and e writes a throwable as a warning. initialize
 * stores the application and creates the single instance, but no logging method reads either of
 * them. The enums are only names for callers; no method here uses them.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the app's event logging: the analytics service it reported to does not run here,
 * so each event is written to the debug log and nothing else.
 */
public final class Analytics {
    /**
     * Tag shared by both sinks; debug output is also gated on Log.isLoggable for this tag.
     */
    private static final String TAG = "Analytics";

    /**
     * Both fields stay null until initialize runs.
     */
    public static Application application;
    public static Analytics instance;

    public enum Source { type, source }

    public enum Result { result }

    public enum ScreenType { ENTRY, RESULT }

    public enum ActionType { DEFAULT }

    public enum AdSource { NONE }

    public enum AdState { SHOWN, FAILED }

    public enum AdStatus { LOADED }

    public enum ListState { EMPTY, NON_EMPTY }

    /**
     * Private, so the only instances are the ones initialize creates.
     */
    private Analytics() {
    }

    /**
     * Calling it again replaces the stored application and creates a new instance.
     */
    public static void initialize(Application app) {
        application = app;
        instance = new Analytics();
    }

    /**
     * Each part goes through StringBuilder.append(Object), so a null part prints as null and every
     * part, the last included, is followed by a space; for example, d("open", 3) logs "open 3 ".
     */
    private static void d(Object... parts) {
        // Log.isLoggable reports DEBUG as off unless the level of this tag has been lowered, and
        // in that case nothing is built or written.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            StringBuilder sb = new StringBuilder();
            for (Object part : parts) {
                sb.append(part).append(' ');
            }
            Log.d(TAG, sb.toString());
        }
    }

    /**
     * Writes the stack trace at warning level with no message text.
     */
    private static void e(Throwable error) {
        Log.w(TAG, error);
    }

    /**
     * All of the single-string methods pass only the event name to d, so their output cannot be
     * told apart.
     */
    public static void log(String event) { d(event); }

    public static void logAction(String event) { d(event); }

    public static void logInfo(String event) { d(event); }

    public static void logSimpleEvent(String event) { d(event); }

    public static void logScreen(String screen) { d(screen); }

    public static void logScreenStart(String screen) { d(screen); }

    public static void logScreenView(String screen) { d(screen); }

    public static void reportEvent(String event) { d(event); }

    public static void track(String event) { d(event); }

    public static void trackAction(String event) { d(event); }

    public static void trackScreen(String screen) { d(screen); }

    /**
     * The Context is ignored; only the screen name is logged.
     */
    public static void trackScreen(Context context, String screen) { d(screen); }

    public static void logEvent(String event) { d(event); }

    public static void trackEvent(String event) { d(event); }

    public static void logEvent(String event, String value) { d(event, value); }

    public static void logEvent(String event, String key, String value) { d(event, key, value); }

    /**
     * A Bundle or Map goes into the line through its toString.
     */
    public static void logEvent(String event, Bundle params) { d(event, params); }

    public static void logEvent(String event, Map<String, ?> params) { d(event, params); }

    /**
     * Only the int is logged; the Context is not used.
     */
    public static void logEvent(Context context, int type) { d(type); }

    public static void logEvent(Context context, int type, String value) { d(type, value); }

    public static void trackEvent(String event, String value) { d(event, value); }

    public static void trackEvent(String event, String key, String value) { d(event, key, value); }

    /**
     * The boolean is appended as true or false.
     */
    public static void trackEvent(String event, String key, boolean value) { d(event, key, value); }

    public static void trackEvent(String event, Bundle params) { d(event, params); }

    public static void trackEvent(String event, Map<String, ?> params) { d(event, params); }

    public static void trackEvent(Context context, int type) { d(type); }

    public static void track(String event, String value) { d(event, value); }

    public static void logEventDetail(String event, String value) { d(event, value); }

    public static void logEventPair(String event, String value) { d(event, value); }

    public static void logEventWithAttr(String event, String value) { d(event, value); }

    public static void logEventWithValue(String event, String value) { d(event, value); }

    public static void logEventWithParam(String event, String value) { d(event, value); }

    public static void logEventWithParam(String event, String key, String value) { d(event, key, value); }

    public static void logEventWithParams(String event, String key, String value) { d(event, key, value); }

    public static void trackEventWithExtra(String event, String key, String value) { d(event, key, value); }

    public static void trackWithValue(String event, String key, String value) { d(event, key, value); }

    public static void trackMessage(String event, String key, String value) { d(event, key, value); }

    public static void logBundleEvent(String event, Bundle params) { d(event, params); }

    public static void logEventBundle(String event, Bundle params) { d(event, params); }

    public static void logEventWithBundle(String event, Bundle params) { d(event, params); }

    public static void logEventWithParams(String event, Bundle params) { d(event, params); }

    public static void sendEvent(String event, Bundle params) { d(event, params); }

    public static void logEventWithParams(String event, Map<String, ?> params) { d(event, params); }

    public static void logEventWithMap(String event, Map<String, ?> params) { d(event, params); }

    public static void logMapEvent(String event, Map<String, ?> params) { d(event, params); }

    public static void trackEventParams(String event, Map<String, ?> params) { d(event, params); }

    public static void trackEventWithParams(String event, Map<String, ?> params) { d(event, params); }

    public static void logAccessibilityScreen(Context context, String screen) { d(screen); }

    public static void logPermissionScreen(Context context, String screen) { d(screen); }

    public static void logUsageAccessScreen(Context context, String screen) { d(screen); }

    /**
     * The index and the value are logged as two space-separated parts.
     */
    public static void logIndexedValue(Context context, int index, String value) { d(index, value); }

    public static void recordTipShown(Context context, int tip) { d(tip); }

    public static void setLocale(Context context, int index, String language) { d(index, language); }

    public static void report(int value) { d(value); }

    public static void trackClick(int value) { d(value); }

    public static void trackPlanSelected(int plan) { d(plan); }

    public static void trackResume(int type) { d(type); }

    public static void setState(int state) { d(state); }

    public static void setPurchaseSource(int source) { d(source); }

    public static void setPurchaseSubSource(int source) { d(source); }

    /**
     * Logs both numbers, count first.
     */
    public static void setSplashCount(int count, int counter) { d(count, counter); }

    /**
     * Produces two log lines: the tag and message at debug level, then the throwable at warning
     * level, which is not part of the debug line.
     */
    public static void logError(String tag, String message, Throwable error) { d(tag, message); e(error); }

    /**
     * The error helpers below differ only in name, and each hands the throwable to e.
     */
    public static void logError(Throwable error) { e(error); }

    public static void logException(Throwable error) { e(error); }

    public static void report(Throwable error) { e(error); }

    public static void reportException(Throwable error) { e(error); }

    public static void trackError(Throwable error) { e(error); }

    /**
     * Returns normally after logging; the throwable is not thrown again.
     */
    public static void rethrow(Throwable error) { e(error); }
}
