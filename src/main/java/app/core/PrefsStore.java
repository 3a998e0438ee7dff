/*
 * Keeps one string setting in a private SharedPreferences file, opened once from the current
 * application when the class first loads.
 */
package app.core;

import android.app.ActivityThread;
import android.content.SharedPreferences;

public class PrefsStore {
    public static final SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences(StringDecoder.decode(""), 0);

    public static String getValue() {
        return prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void setValue(String value) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        prefs.edit().putString(StringDecoder.decode(""), value).apply();
    }

    public static void saveValue(String value) {
        prefs.edit().putString(StringDecoder.decode(""), value).apply();
    }
}
