/*
 * Reads and writes typed values in the app's private preference file. The runtime type of the
 * value, or of the default, picks the typed getter or setter. getPreferenceMigrating copies a key
 * out of the default preferences into the private file on first read. savePreference writes to the
 * preferences from getPrefs() only when the private commit fails. Most writes use commit, which
 * returns only after the write has finished.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ns.phone.boost.cleaner.CleanApp;

public class PreferenceStore {
    /**
     * The default's type picks the getter, so a stored value of another type makes it throw
     * ClassCastException. A null default, or one of any other type, returns null without reading.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences preference = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return preference.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preference.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preference.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preference.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preference.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * Types not listed are stored as their toString() text, so a null value throws
     * NullPointerException there.
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences preference = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long)value);
        } else {
            editor.putString(key, value.toString());
        }
        // The boolean result of the synchronous commit is not checked here.
        editor.commit();
    }

    // Moves a value from the default preferences into the app's own preference file on first read.
    public static Object getPreferenceMigrating(Context context, String key, Object defaultValue) {
        SharedPreferences defaultPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = null;
        Object value = null;
        try {
            // A key already in the private file wins, and the default preferences are not read at
            // all.
            if(context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).contains(key)) {
                return getPreference(context, key, defaultValue);
            } else if(defaultPreference.contains(key)) {
                editor = defaultPreference.edit();
                // The old value is read as a String. A non-String stored value, or a non-String
                // default, throws, and the catch below turns that into a null result.
                value = defaultPreference.getString(key, (String)defaultValue);
                putPreference(context, key, value);
                // The removal is only staged here. It is applied below, after putPreference has
                // committed the copy, so the value is never held in neither file.
                editor.remove(key);
            } else {
                return getPreference(context, key, defaultValue);
            }
        } catch (Exception ignored) {
            return null;
        }
        try {
            // Only the migration branch reaches this point, so the editor is set; apply writes the
            // removal in the background.
            editor.apply();
        } catch (Exception ignore){

        }

        // Returns the value that was copied, not a fresh read from the private file.
        return value;
    }

    /**
     * Commits to the private file first. Only if that commit reports failure is the same key
     * written to the preferences from getPrefs().
     */
    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences.Editor editor1 = CleanApp.getPrefs().edit();
        if (value instanceof String) {
            editor.putString(key,(String) value);
            if (!editor.commit()){
                editor1.putString(key, (String)value).apply();
            }
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
            if (!editor.commit()){
                editor1.putInt(key, (Integer)value).commit();
            }
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
            if (!editor.commit()){
                editor1.putBoolean(key, (Boolean)value).commit();
            }
        } else if (value instanceof Float) {
            editor.putFloat(key,(Float) value);
            if (!editor.commit()){
                editor1.putFloat(key,(Float)value).commit();
            }
        } else if (value instanceof Long) {
            editor.putLong(key, (long)value);
            if (!editor.commit()){
                editor1.putFloat(key, ((long)value)).commit();
            }
        } else {
            editor.putString(key, value.toString());
            if (!editor.commit()){
                editor1.putString(key, value.toString()).commit();
            }
        }
    }
}
