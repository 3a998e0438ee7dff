/*
 * Sends analytics events when a tracked value crosses configured thresholds, and passes other
 * events straight to Analytics. onPositionChanged reads five thresholds through ConfigValues on
 * every call, falling back to 0.1, 0.2, 0.5, 0.8 and 1.0. It then logs one event for each
 * threshold t with percent < t <= maxVal.
 */
package app.core;

import android.os.Bundle;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public class ThresholdLogger implements EventLogger {

    public ThresholdLogger(CleanApp cleanApp) {
        // cleanApp is not used
    }

    @Override
    public void onPositionChanged(float percent, float maxVal) {
        double[] thresholds = new double[5];
        thresholds[0] = readThreshold(StringDecoder.decode(""), 0.1);
        thresholds[1] = readThreshold(StringDecoder.decode(""), 0.2);
        thresholds[2] = readThreshold(StringDecoder.decode(""), 0.5);
        thresholds[3] = readThreshold(StringDecoder.decode(""), 0.8);
        thresholds[4] = readThreshold(StringDecoder.decode(""), 1.0);

        for (int i = 0; i < thresholds.length; i++) {
            double t = thresholds[i];
            // Several thresholds can fire in one call: with the default thresholds, percent 0.15
            // and maxVal 0.6 fire 0.2 and 0.5. They skip 0.1 because 0.15 is not below it, and 0.8
            // because 0.6 is below it.
            if (percent < t && maxVal >= t) {
                String eventName;
                switch (i) {
                    case 0:  eventName = StringDecoder.decode(""); break;
                    case 1:  eventName = StringDecoder.decode(""); break;
                    case 2:  eventName = StringDecoder.decode(""); break;
                    case 3:  eventName = StringDecoder.decode(""); break;
                    // Only index 4, the last threshold, reaches this branch.
                    default: eventName = StringDecoder.decode("");   break;
                }
                Bundle bundle = new Bundle();
                // The bundle records the crossed threshold t, not percent or maxVal.
                bundle.putDouble(StringDecoder.decode(""), t);
                bundle.putString(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Analytics.trackEvent(eventName, bundle);
            }
        }
    }

    /**
     * Reads a double from the remote configuration, and the given fallback if the key is unknown.
     */
    private static double readThreshold(String key, Number fallback) {
        ConfigValues handler = ConfigValues.getInstance();
        Map all = handler.getAll();
        // The cast requires getAll to return a HashMap; any other Map type throws
        // ClassCastException here.
        if (((HashMap) all).containsKey(key)) {
            return handler.getDouble(key);
        }
        // A null fallback yields 0.0.
        return fallback != null ? fallback.doubleValue() : 0.0;
    }

    @Override
    public void onValueChanged(float value) {
        Bundle bundle = new Bundle();
        // Logs the raw value on every call, with no threshold check.
        bundle.putDouble(StringDecoder.decode(""), value);
        bundle.putString(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Analytics.trackEvent(StringDecoder.decode(""), bundle);
    }

    @Override
    public void logEvent(String name, Bundle params) {
        Analytics.trackEvent(name, params);
    }

    @Override
    public void logEventParams(String name, Map<String, String> params) {
        Analytics.trackEventParams(name, params);
    }
}
