/*
 * Reports ad lifecycle events (shown, requested, closed, failed, revenue) to Analytics as named
 * events whose parameters are the enum names and identifiers passed in. The constructor loads a
 * list of integer milestones from remote config JSON and sorts it ascending. onAdShown also keeps
 * show counters in the app's shared preferences and logs an info line whenever a counter reaches
 * one of those milestones. The event methods keep no state of their own beyond the milestone list
 * and the stored counters.
 */
package app.core;

import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;

public class AdEventTracker implements AdChannelEventReporter {
    public static final List<Integer> EMPTY_INTERVALS = Arrays.asList();
    /**
     * Sorted ascending at construction; onAdShown walks it on every call.
     */
    public final List<Integer> intervals = new ArrayList<>();

    public AdEventTracker() {
        String key = StringDecoder.decode("");
        ConfigValues config = ConfigValues.getInstance();
        Map configValues = config.getAll();
        // Intrinsics.checkNotNull throws a NullPointerException carrying the decoded message if
        // the map is null; the cast on the next check also requires the map to be a HashMap.
        Intrinsics.checkNotNull(configValues, StringDecoder.decode(""));
        String intervalsJson;
        // An absent key gives an empty string, which skips parsing entirely.
        if (((HashMap) configValues).containsKey(key)) {
            intervalsJson = config.getString(key);
        } else {
            intervalsJson = "";
        }
        // A present key whose value comes back null throws here.
        Intrinsics.checkNotNull(intervalsJson, StringDecoder.decode(""));
        if (!TextUtils.isEmpty(intervalsJson)) {
            try {
                JSONArray array = new JSONArray(intervalsJson);
                int length = array.length();
                if (length > 0) {
                    intervals.clear();
                    for (int i = 0; i < length; i++) {
                        // If getInt throws partway, the values already added stay in the list:
                        // "[10,3,x]" keeps 10 and 3, which the sort below turns into [3,10].
                        intervals.add(array.getInt(i));
                    }
                }
            } catch (JSONException e) {
                // The error is reported and construction continues, so a malformed config still
                // yields a usable tracker.
                Analytics.logException(e);
            }
        }
        if (intervals.isEmpty()) {
            intervals.addAll(EMPTY_INTERVALS);
        }
        // Ascending order makes milestone log lines come out smallest first.
        Collections.sort(intervals);
    }

    @Override // app.core.AdChannelEventReporter
    public void onAdShown(String adId, AdPlatform platform, AdNetwork network, AdFormat format, String position) {
        // HashMap accepts a null adId or position as a value; a null enum argument throws at
        // name().
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), platform.name());
        params.put(StringDecoder.decode(""), network.name());
        params.put(StringDecoder.decode(""), format.name());
        params.put(StringDecoder.decode(""), adId);
        params.put(StringDecoder.decode(""), position);
        Analytics.logEvent(StringDecoder.decode(""), params);
        if (format == AdFormat.INTERSTITIAL) {
            // Interstitial shows have their own counter under a decoded key, read with 0 as the
            // default before this show is counted.
            long total = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
            for (int intervalValue : intervals) {
                // The counter only ever advances by one, so this matches exactly the milestones
                // equal to the new count: with intervals [1,5,20] and a stored 4, only 5 satisfies
                // 4 < 5 <= 5, and a duplicated 5 in config would be logged twice.
                if (total < intervalValue && total + 1 >= intervalValue) {
                    Analytics.logInfo(StringDecoder.decode("") + intervalValue);
                }
            }
            // apply() writes to disk asynchronously, but the in-memory preferences already hold
            // the new value for the next read.
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), total + 1).apply();
        }
        // Native and native-banner formats share a second counter.
        if (format == AdFormat.NATIVE || format == AdFormat.NATIVE_BANNER) {
            long total2 = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
            for (int intervalValue2 : intervals) {
                if (total2 < intervalValue2 && total2 + 1 >= intervalValue2) {
                    Analytics.logInfo(StringDecoder.decode("") + intervalValue2);
                }
            }
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), total2 + 1).apply();
        }
        // A third counter advances for every shown ad whatever its format, so an interstitial
        // bumps both its own counter and this one.
        long total3 = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        for (int intervalValue3 : intervals) {
            if (total3 < intervalValue3 && total3 + 1 >= intervalValue3) {
                Analytics.logInfo(StringDecoder.decode("") + intervalValue3);
            }
        }
        CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), total3 + 1).apply();
    }

    @Override // app.core.AdChannelEventReporter
    public void logAdRequest(String adId, AdPlatform platform, AdFormat format, String position, long timeCost, long result) {
        // The duration and result code are turned into decimal strings so every parameter value is
        // a String; unlike the show and close events, no network name is sent.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), platform.name());
        params.put(StringDecoder.decode(""), format.name());
        params.put(StringDecoder.decode(""), adId);
        params.put(StringDecoder.decode(""), position);
        params.put(StringDecoder.decode(""), String.valueOf(timeCost));
        params.put(StringDecoder.decode(""), String.valueOf(result));
        Analytics.logEvent(StringDecoder.decode(""), params);
    }

    @Override // app.core.AdChannelEventReporter
    public void logAdClose(String adId, AdPlatform platform, AdNetwork network, AdFormat format, String position) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), platform.name());
        params.put(StringDecoder.decode(""), network.name());
        params.put(StringDecoder.decode(""), format.name());
        params.put(StringDecoder.decode(""), adId);
        params.put(StringDecoder.decode(""), position);
        Analytics.logEvent(StringDecoder.decode(""), params);
    }

    @Override // app.core.AdChannelEventReporter
    public void logAdError(String adId, AdPlatform platform, AdFormat format) {
        // Errors carry only platform, format and ad id.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), platform.name());
        params.put(StringDecoder.decode(""), format.name());
        params.put(StringDecoder.decode(""), adId);
        Analytics.logEvent(StringDecoder.decode(""), params);
    }

    @Override // app.core.AdChannelEventReporter
    public void logAdRevenue(String adId, AdPlatform platform, AdNetwork network, AdFormat format, String position, long revenue, long revenuePrecision) {
        // Revenue and its precision are sent as plain decimal strings with no scaling applied
        // here.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), platform.name());
        params.put(StringDecoder.decode(""), network.name());
        params.put(StringDecoder.decode(""), format.name());
        params.put(StringDecoder.decode(""), adId);
        params.put(StringDecoder.decode(""), position);
        params.put(StringDecoder.decode(""), String.valueOf(revenue));
        params.put(StringDecoder.decode(""), String.valueOf(revenuePrecision));
        Analytics.logEvent(StringDecoder.decode(""), params);
    }
}
