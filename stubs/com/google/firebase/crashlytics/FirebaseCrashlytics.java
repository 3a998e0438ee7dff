// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase crash reporting,
// not served in a fitting version and no crash-report server here). Keeps the custom keys and
// the log lines the app hands it, in memory; nothing is sent anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final long startTimeMillis = System.currentTimeMillis();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void log(String message) {
        logs.add((System.currentTimeMillis() - startTimeMillis) + " " + message);
    }
}
