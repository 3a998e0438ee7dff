/*
 * Reads and writes app settings in SharedPreferences. Most keys and defaults are string and
 * boolean resources looked up on the application. A static instance is built at class load from
 * the current application, while the static helpers open the preferences from any Context. Writes
 * use apply, so they are committed asynchronously.
 */
package app.core;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ns.booster.full.cleaner.R;

import java.util.HashSet;
import java.util.Set;

public class PrefsHelper {
    /**
     * Built during class initialization, so ActivityThread.currentApplication must already return
     * the running application the first time PrefsHelper is touched.
     */
    public static final PrefsHelper instance = new PrefsHelper(ActivityThread.currentApplication());

    public final Application application;
    public final SharedPreferences prefs;

    public PrefsHelper(Application app) {
        application = app;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = app.getSharedPreferences(StringDecoder.decode(""), 0);
    }

    public static void setFirstRunFlag(Context ctx) {
        getPrefs(ctx).edit().putBoolean(StringDecoder.decode(""), true).apply();
    }

    public static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(StringDecoder.decode(""), 0);
    }

    public static Set<String> getAllKeys(Context ctx) {
        // Copies the key set into a new HashSet, so the caller gets a mutable set separate from
        // the map that getAll returns.
        return new HashSet<>(getPrefs(ctx).getAll().keySet());
    }

    public void putBooleanFromRes(int keyId, int boolId) {
        prefs.edit().putBoolean(application.getString(keyId), application.getResources().getBoolean(boolId)).apply();
    }

    public String getStringRes(int keyId) {
        // Returns null when the key is absent.
        return prefs.getString(application.getString(keyId), null);
    }

    public void putStringFromRes(int keyId, int strId) {
        prefs.edit().putString(application.getString(keyId), application.getString(strId)).apply();
    }

    public String getStringOrDefault(int keyId, int defId) {
        String key = application.getString(keyId);

        // Checking contains first means an absent key yields the defId resource string rather than
        // null.
        if (prefs.contains(key)) {
            return prefs.getString(key, null);
        } else {
            return application.getString(defId);
        }
    }

    public boolean isDefaultEnabled() {
        return getBooleanRes(R.string.yx, R.bool.j);
    }

    public boolean isOtherEnabled() {
        return getBooleanRes(R.string.yy, R.bool.n);
    }

    public boolean getBooleanRes(int keyId, int defaultId) {
        // The resource boolean is read on every call and used only when the key is unset.
        return prefs.getBoolean(application.getString(keyId), application.getResources().getBoolean(defaultId));
    }

    public void putValue(int keyId, Object value) {
        String keyStr = null;

        // getString throws NotFoundException for an unknown id. The exception is swallowed so that
        // this case ends in the IllegalArgumentException below.
        try {
            keyStr = application.getString(keyId);
        } catch (Resources.NotFoundException e) {
            // Ignore, will throw IllegalArgumentException below
        }

        if (keyStr == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Only String, Integer, Boolean, Float and Long are accepted. Any other type, including
        // null, throws before anything is written.
        if (value instanceof String) {
            editor.putString(keyStr, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(keyStr, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(keyStr, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(keyStr, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(keyStr, (Long) value);
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        editor.apply();
    }

    public Integer getIntOrDefault(int keyId, int defId) {
        Integer parsedValue = null;

        // A missing key (parseInt(null) throws) or non-numeric text leaves parsedValue null.
        // Example: stored "12" returns 12, while stored "abc" falls back to parsing the defId
        // resource, which throws if that resource is not numeric.
        try {
            String value = getStringRes(keyId);
            parsedValue = Integer.parseInt(value);
        } catch (Exception e) {
            // Ignore errors, value remains null
        }

        return (parsedValue != null) ? parsedValue : Integer.parseInt(application.getString(defId));
    }
}
