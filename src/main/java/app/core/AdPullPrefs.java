/*
 * Throttles requests per string key using counters kept in the "adext_lib_prefs" shared
 * preferences. Each key stores a request count under the key itself and a window start time under
 * the key plus "_pull_time". recordRequest opens a fresh window with count 1 once the stored start
 * is 300000 ms old, and otherwise adds one to the count. shouldRequest allows a request when no
 * window was ever recorded, when the window has passed, or when fewer than 60 requests were
 * counted. resetNoFill separately zeroes two fixed keys.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPullPrefs {
    public static final Object LOCK = new Object();

    public static void recordRequest(String str, Context context) {
        int i;
        // A key that was never recorded has pull time 0, so its first request always starts a new
        // window.
        if (System.currentTimeMillis() - getPullTime(str, context) >= 300000) {
            putLong(context, str + "_pull_time", System.currentTimeMillis());
            i = 1;
        } else {
            i = 1 + context.getSharedPreferences("adext_lib_prefs", 0).getInt(str, 0);
        }
        putInt(context, str, i);
    }

    public static long getPullTime(String str, Context context) {
        return getLong(context, str + "_pull_time", 0L);
    }

    public static boolean shouldRequest(String str, Context context) {
        long pullTime = getPullTime(str, context);
        if (pullTime == 0) {
            return true;
        }
        if (System.currentTimeMillis() - pullTime > 300000) {
            return true;
        }
        // Example: after the 60th recorded request inside one window, this returns false until
        // more than 300000 ms have passed since the window start.
        return getInt(context, str, 0) < 60;
    }

    public static void resetNoFill(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("adext_lib_prefs", 0).edit();
        // Only the writes sit under LOCK; the editor is obtained before the lock is taken.
        synchronized (LOCK) {
            edit.putInt("fb_no_fill_c", 0);
            edit.putLong("fb_no_fill_t", 0L);
            edit.apply();
        }
    }

    public static final int getInt(Context context, String str, int i) {
        return context.getSharedPreferences("adext_lib_prefs", 0).getInt(str, i);
    }

    public static final void putInt(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("adext_lib_prefs", 0).edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public static void putLong(Context context, String str, long j) {
        SharedPreferences.Editor edit = context.getSharedPreferences("adext_lib_prefs", 0).edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public static long getLong(Context context, String str, long j) {
        return context.getSharedPreferences("adext_lib_prefs", 0).getLong(str, j);
    }
}
