/*
 * Reads one string from the app's shared preferences, defaulting to an empty string.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

public class PrefsReader {



    public static String loadString() {
        return CleanApp.getPrefs().getString(StringDecoder.decode(""), "");
    }





}
