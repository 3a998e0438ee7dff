/*
 * Works out and holds whether data collection is enabled for a named app, reading a per-app
 * preferences file first and the manifest meta-data second. The constructor picks the storage
 * context, opens the preferences and computes the flag once.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class DataCollectionConfig {
    public final Context context;
    public final EventSink options;
    public final SharedPreferences preferences;
    public boolean dataCollectionEnabled;

    /**
     * On API 24 and up, the context is replaced by its device-protected storage counterpart, so
     * these preferences can be read before the user unlocks the device.
     */
    public DataCollectionConfig(Context context, String appName, EventSink options) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24) {
            Object lock = ContextUtils.lock;
            if (sdkInt >= 24) {
                context = ContextUtils.Api24.deviceProtectedContext(context);
            } else {
                context = null;
            }
        }
        this.context = context;
        // Mode 0 is MODE_PRIVATE; the file name carries appName, so each app name gets its own
        // file.
        this.preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + appName, 0);
        this.options = options;
        this.dataCollectionEnabled = initialize(context);
    }

    // A stored preference wins over the manifest meta-data; enabled by default.
    private boolean initialize(Context context) {
        if (!this.preferences.contains("firebase_data_collection_default_enabled")) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled
                    // in.
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 128);
                    if (ai != null) {
                        Bundle bundle = ai.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Reached when there is no preference and no meta-data key, or when the package lookup
            // fails.
            return true;
        } else if (this.preferences.getBoolean("firebase_data_collection_default_enabled", true)) {
            return true;
        } else {
            return false;
        }
    }
}
