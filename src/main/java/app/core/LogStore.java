package app.core;

import android.content.Context;

/** Helper for the app's log records, made once by ProcessBooster with the application. */
public class LogStore {
    public static LogStore instance;
    public final Context context;

    public LogStore(Context context) {
        this.context = context;
    }
}
