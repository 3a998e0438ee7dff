/*
 * Task-queue callback for MainActivity: when the queue drains it writes a completion flag, logs an
 * analytics event and, on API 26 and above, asks once for a clean shortcut; when a task finishes
 * it stamps the current time under a preference key picked by the task's title.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class FirstRunListener implements ActivityTaskQueue.TaskCallback {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public FirstRunListener(MainActivity main, SharedPreferences pref) {
        activity = main;
        preferences = pref;
    }

    @Override
    public void onQueueEmpty() {
        preferences.edit().putBoolean(StringDecoder.decode(""), true)
                .apply();
        Analytics.log(StringDecoder.decode(""));
        final MainActivity activity1 = activity;
        if (Build.VERSION.SDK_INT >= 26) {
            SharedPreferences preferences = CleanApp.getPrefs();
            String key = StringDecoder.decode("");

            // The flag written right after the request stops later calls from asking again while
            // that flag stays true.
            if (!preferences.getBoolean(key, false)) {

                DisplayUtils.requestCleanShortcut( activity1);

                SharedPreferences pref = CleanApp.getPrefs();
                pref.edit().putBoolean(StringDecoder.decode(""),
                        true).apply();
            }
        }
    }

    @Override
    public void onTaskFinished(SnackbarBuilder callbackTask, boolean success) {
        // The success argument is not read; only the title decides whether a timestamp is written,
        // and a title matching neither check writes nothing.
        if (TextUtils.equals(callbackTask.title, StringDecoder.decode(""))) {
            ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
        }
        if (TextUtils.equals(callbackTask.title, StringDecoder.decode("")))
            ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
    }

    @Override
    public void onTaskCancelled(SnackbarBuilder writer) {
    }
}
