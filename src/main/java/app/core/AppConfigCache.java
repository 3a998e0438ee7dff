/*
 * Picks the list of string entries configured for a given key and keeps a per-day counter in
 * preferences. getWhitelistEntries creates the shared WhitelistConfig if needed and records its
 * last fetch time. It then takes entries from the config map, falling back to a default key. A
 * disabled key gives a fixed single value instead, and test mode replaces the list with one test
 * value. Depending on a feature flag and which packages are installed, it may drop entries
 * containing either of two substrings, and it logs one of two analytics events before returning.
 * updateLaunchCount is static and does not use any instance state.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AppConfigCache {
    public static AppConfigCache instance;

    /**
     * Returns the stored counter only when the stored day-of-year equals today. Otherwise it
     * records today and resets the counter to 0. The stored day defaults to -1 when absent.
     * Example: stored day 41 and today 42, so day 42 is written, the counter is set to 0 and 0 is
     * returned.
     */
    public static int updateLaunchCount() {
        Context applicationContext = CleanApp.instance.getApplicationContext();
        int intValue = ((Integer) PrefsHelper2.loadPreference(applicationContext, StringDecoder.decode(""), -1)).intValue();
        int currentDayOfYear = MessagingUtils.getCurrentDayOfYear();
        if (currentDayOfYear == intValue) {
            return ((Integer) PrefsHelper2.migratePreference(applicationContext, StringDecoder.decode(""), 0)).intValue();
        }
        PrefsHelper2.storePreferenceWithSet(applicationContext, StringDecoder.decode(""), currentDayOfYear);
        PrefsHelper2.storePreferenceWithBackup(applicationContext, StringDecoder.decode(""), 0);
        return 0;
    }

    public List<String> getWhitelistEntries(Context context, String key) {
        // Double-checked creation under the class lock, so callers that race on first use end up
        // sharing the single instance that is kept.
        if (WhitelistConfig.instance == null) {
            synchronized (WhitelistConfig.class) {
                if (WhitelistConfig.instance == null) {
                    WhitelistConfig.instance = new WhitelistConfig();
                }
            }
        }
        WhitelistConfig config = WhitelistConfig.instance;
        if (config.source != null) {
            long currentTimeMillis = System.currentTimeMillis();
            String timeKey = StringDecoder.decode("");
            long lastFetchTime = AppHelper.getPrefs().getLong(timeKey, 0L);
            config.lastFetchTime = lastFetchTime;
            // within four hours of the last fetch
            if (currentTimeMillis - lastFetchTime < 14400000L && lastFetchTime > 0L) {
                String cacheKey = StringDecoder.decode("");
                TextUtils.isEmpty(AppHelper.getPrefs().getString(cacheKey, ""));
            }
        }
        // The key for the disabled check is the caller's key, then a decoded suffix, then the
        // digit 1.
        StringBuilder builder = TextHelper.builderOf(key).append(StringDecoder.decode(""));
        int version = BuildFlags.version;
        boolean keepAll = true;
        String entryKey = builder.append(1).toString();
        String overrideKey = StringDecoder.decode("");
        List<String> list;
        // A key found in disabledKeys yields a one-element list from Collections.singletonList,
        // unless the override preference is true.
        if (!AppHelper.getPrefs().getBoolean(overrideKey, false) && WhitelistConfig.disabledKeys.containsKey(entryKey)) {
            list = Collections.singletonList(StringDecoder.decode(""));
        } else {
            // The config's lists are copied into a new ArrayList, so later clear or add calls on
            // the result do not touch the shared config.
            ArrayList<String> entries = new ArrayList<>();
            List<String> keyEntries = config.entries.get(key);
            if (keyEntries != null) {
                entries.addAll(keyEntries);
            }
            // The default key's entries are used only when the caller's key contributed nothing.
            if (entries.isEmpty()) {
                List<String> defaultEntries = config.entries.get(StringDecoder.decode(""));
                if (defaultEntries != null) {
                    entries.addAll(defaultEntries);
                }
            }
            list = entries;
        }
        if (CleanApp.testMode) {
            list.clear();
            list.add(StringDecoder.decode(""));
        }
        // An empty list stays empty here; for some keys it is swapped for a new mutable empty
        // list.
        if (list.isEmpty()) {
            if (!StringDecoder.decode("").equalsIgnoreCase(key)
                    && !StringDecoder.decode("").equalsIgnoreCase(key)) {
                if (StringDecoder.decode("").equalsIgnoreCase(key)
                        || StringDecoder.decode("").equalsIgnoreCase(key)
                        || StringDecoder.decode("").equalsIgnoreCase(key)
                        || StringDecoder.decode("").equalsIgnoreCase(key)) {
                    list = new ArrayList<>(0);
                }
            } else {
                list = new ArrayList<>();
            }
        }
        ArrayList<String> filtered = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), key);
        int checkMode = PackageUtils.checkMode;
        // Filtering applies only when the feature is enabled and none of the five packages is
        // installed. Any exception from these checks leaves keepAll true, so the full list is
        // returned.
        try {
            if (FeatureState.getInstance().enabled.get() && !PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    && !PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    && !PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    && !PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))
                    && !PackageUtils.isPackageInstalled(context, StringDecoder.decode(""))) {
                keepAll = false;
            }
        } catch (Exception e) {
        }
        if (!keepAll) {
            Analytics.logEventWithParams(StringDecoder.decode(""), params);
            // Null entries and entries containing either decoded substring are skipped; the caller
            // gets a new list, not the one built above.
            for (String entry : list) {
                if (entry != null && !entry.contains(StringDecoder.decode("")) && !entry.contains(StringDecoder.decode(""))) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
        Analytics.logEventWithParams(StringDecoder.decode(""), params);
        return list;
    }
}
