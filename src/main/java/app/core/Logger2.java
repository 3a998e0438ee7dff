package app.core;

import android.util.Log;

/** Logging for the shell commands (OutputTask); type is an android.util.Log priority. */
public class Logger2 {
    public static void log(String tag, String msg, int type) {
        Log.println(type, tag, msg);
    }
}
