/*
 * Reports elapsed usage time for a numbered usage type through Analytics. For each known type it
 * reads a stored start timestamp and a string from the app's SharedPreferences and stages a string
 * write, and some types also set a category. The editor is applied on every call. When a start
 * time was found, the call sends one event with the type, the category and the elapsed whole
 * minutes. The static synchronized method serializes calls across threads.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.HashMap;

public class UsageReporter {

    /**
     * Recognised types are 1 to 10, 12, 13 and 18. Any other value leaves startTime at 0, stages
     * no write and sends no event.
     */
    public static synchronized void reportUsage(int type) {
        synchronized (UsageReporter.class) {
            SharedPreferences prefs = CleanApp.getPrefs();
            SharedPreferences.Editor editor = prefs.edit();

            Bundle bundle = new Bundle();
            String action = StringDecoder.decode("");
            String category = StringDecoder.decode("");

            // 0 means no start time; getLong also defaults to 0 when the key is missing, which
            // suppresses the report.
            long startTime = 0;

            if (type == 2) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 5) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 3) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 7) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 1) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 4) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 6) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 9) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
                // Types 8, 9, 10, 12 and 13 replace the default category; the other types keep the
                // initial value.
                category = StringDecoder.decode("");
            } else if (type == 8) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
                category = StringDecoder.decode("");
            } else if (type == 10) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
                category = StringDecoder.decode("");
            } else if (type == 18) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
            } else if (type == 12) {
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                editor.putString(StringDecoder.decode(""), "");
                category = StringDecoder.decode("");
            } else if (type == 13) {
                // Type 13 reads like the other types but stages no editor write.
                startTime = prefs.getLong(StringDecoder.decode(""), 0L);
                prefs.getString(StringDecoder.decode(""), "");
                category = StringDecoder.decode("");
            }
            // apply commits the staged writes to memory at once and to disk asynchronously. It
            // runs after every branch, including when nothing was staged.
            editor.apply();

            if (startTime != 0L) {
                HashMap<String, String> eventParams = new HashMap<String, String>();
                eventParams.put(StringDecoder.decode(""), String.valueOf(type));
                eventParams.put(StringDecoder.decode(""), category);

                // Example: a start time 150000 ms before now gives 150000 / 1000 = 150 seconds,
                // then 150 / 60 = 2 minutes, because integer division truncates. A start time
                // later than now gives a negative value.
                long currentTime = System.currentTimeMillis();
                // Elapsed time in minutes
                long timeDiff = (currentTime - startTime) / 1000L / 60L;

                eventParams.put(StringDecoder.decode(""), String.valueOf(timeDiff));

                String eventName = StringDecoder.decode("");
                // Sends the type, category and minute count as string parameters under a single
                // event name.
                Analytics.trackEvent(eventName, eventParams);
            }
        }
    }
}
