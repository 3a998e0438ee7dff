/*
 * Sets up ad mediation for the app. The constructor parses the config JSON into a ConfigStore,
 * holding ad unit configs from four lists plus an sid map, then parses the placements JSON into
 * placement configs and finally creates an AdBlockManager. initialize(Activity) starts the
 * AppLovin SDK once with the "max" mediation provider and a mute setting, then logs the elapsed
 * time when the SDK calls back. getCurrentActivity returns the resumed activity, or else the
 * started one, but only if that activity still has an entry in activityStates. The weak activity
 * references, the state map and the logger are static, so every instance shares them.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager2 {
    public static IntQuad adConfig;
    public static WeakReference<Activity> startedActivity;
    /**
     * Checked before startedActivity by getCurrentActivity. It is weak so a finished activity can
     * still be collected.
     */
    public static WeakReference<Activity> resumedActivity;
    public static EventLogger noopListener;
    public static final Map<String, IntQuad> placements = new HashMap<>();
    /**
     * Keyed weakly by activity and created in the static block. getCurrentActivity rejects an
     * activity that has no entry here.
     */
    public static final WeakHashMap<Activity, Lifecycle.State> activityStates;
    /**
     * Written from the SDK initialization callback and read by initialize; volatile makes that
     * write visible across threads. Until the callback runs, a second initialize call gets past
     * this check and starts initialization again.
     */
    public volatile boolean initialized;
    public static AdManager2 instance;
    public final Application application;
    public final SettingsProvider settingsProvider;
    public final ConfigStore configStore;

    public final AdBlockManager loader;

    public AdManager2(Application application, String configJSON, String placementsJSON, SettingsProvider settingsProvider) {
        this.application = application;
        this.settingsProvider = settingsProvider;

        this.configStore = new ConfigStore(application);
        // Rejects both null and empty strings. This runs after the ConfigStore has been built.
        if (TextUtils.isEmpty(configJSON)) {
            throw new IllegalArgumentException("configJSON cannot be null");
        }
        try {
            JSONObject configObj = new JSONObject(configJSON);
            PackageManager packageManager = configStore.context.getPackageManager();
            try {
                // Reads the manifest meta-data. NameNotFoundException is swallowed, so a failed
                // lookup does not stop the config parsing.
                Bundle metaData = packageManager.getApplicationInfo(configStore.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null && metaData.containsKey("com.google.android.gms.ads.APPLICATION_ID")) {
                    metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            configObj.optString("ir_app_id");

            // nat_list, inter_list, open_list and rwd_list are each parsed the same way into the
            // one shared adConfigs map, keyed by unit name. A key repeated in a later list
            // overwrites the earlier entry, and values that are not objects are skipped.
            JSONObject natList = configObj.optJSONObject("nat_list");
            if (natList != null) {
                Iterator<String> keys = natList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject item = natList.optJSONObject(key);
                    if (item == null) continue;
                    AdConfig2 unitConfig = AdConfig2.parse(key, item);
                    configStore.adConfigs.put(key, unitConfig);
                }
            }
            JSONObject interList = configObj.optJSONObject("inter_list");
            if (interList != null) {
                Iterator<String> keys = interList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject item = interList.optJSONObject(key);
                    if (item == null) continue;
                    AdConfig2 unitConfig = AdConfig2.parse(key, item);
                    configStore.adConfigs.put(key, unitConfig);
                }
            }
            JSONObject openList = configObj.optJSONObject("open_list");
            if (openList != null) {
                Iterator<String> keys = openList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject item = openList.optJSONObject(key);
                    if (item == null) continue;
                    AdConfig2 unitConfig = AdConfig2.parse(key, item);
                    configStore.adConfigs.put(key, unitConfig);
                }
            }
            JSONObject rwdList = configObj.optJSONObject("rwd_list");
            if (rwdList != null) {
                Iterator<String> keys = rwdList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject item = rwdList.optJSONObject(key);
                    if (item == null) continue;
                    AdConfig2 unitConfig = AdConfig2.parse(key, item);
                    configStore.adConfigs.put(key, unitConfig);
                }
            }
            // Entries whose value is missing or an empty string are left out of the sid map.
            JSONObject sidMap = configObj.optJSONObject("sid_map");
            if (sidMap != null) {
                Iterator<String> keys = sidMap.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String sid = sidMap.optString(key);
                    if (TextUtils.isEmpty(sid)) continue;
                    configStore.sidMap.put(key, sid);
                }
            }
        } catch (JSONException e) {
            // Any JSON error in the config makes construction fail.
            throw new RuntimeException("config exception", e);
        }

        ConfigStore store = this.configStore;
        try {
            // Placements are parsed separately, and a JSON error here is not fatal. It stops at
            // the bad entry, but placements already stored stay, and null results from
            // PlacementConfig.parse are skipped.
            JSONObject placementsObj = new JSONObject(placementsJSON);
            Iterator<String> keys = placementsObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                PlacementConfig placementConfig = PlacementConfig.parse(key, placementsObj.getJSONObject(key));
                if (placementConfig != null) {
                    store.placementConfigs.put(key, placementConfig);
                }
            }
        } catch (JSONException e) {
            // malformed placement config is ignored
        }

        this.loader = new AdBlockManager(application);
    }

    /**
     * Returns null when neither reference holds a live activity with a recorded state.
     */
    public Activity getCurrentActivity() {
        if (resumedActivity != null) {
            Activity activity = resumedActivity.get();
            if (activity != null && activityStates.get(activity) != null) {
                return activity;
            }
        }
        if (startedActivity != null) {
            Activity activity = startedActivity.get();
            if (activity != null && activityStates.get(activity) != null) {
                return activity;
            }
        }
        return null;
    }

    public void initialize(Activity activity) {
        if (initialized) {
            return;
        }
        // Start time in milliseconds, used for the "total" field of the SDK_INIT event.
        final long start = System.currentTimeMillis();

        AppLovinSdk.getInstance(activity).setMediationProvider("max");

        AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity).getSettings();
        // When settings is null, the all_ad_mute preference is not applied.
        if (settings != null) {
            settings.setMuted(new BooleanPreferenceValue("all_ad_mute", false).getValue());
        }

        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                long current = System.currentTimeMillis() - start;
                HashMap<String, String> data = new HashMap<>();
                data.put("total", String.valueOf(current));
                // Sent through noopListener, whose methods do nothing, so the timing is dropped
                // unless that public field is replaced.
                noopListener.logEventParams("SDK_INIT", data);

                // Set only after the SDK reports completion.
                initialized = true;
            }
        });
    }

    static {
        // Default logger in which every method has an empty body.
        noopListener = new EventLogger() {
            @Override
            public void logEvent(String event, Bundle params) {
            }

            @Override
            public void logEventParams(String event, Map<String, String> params) {
            }

            @Override
            public void onValueChanged(float value) {
            }

            @Override
            public void onPositionChanged(float x, float y) {
            }
        };
        activityStates = new WeakHashMap<>();
    }
}
