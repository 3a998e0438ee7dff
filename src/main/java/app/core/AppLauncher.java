package app.core;

import android.content.Context;

/** Helper for launching apps, made once by ProcessBooster with the application. */
public class AppLauncher {
    public static AppLauncher instance;
    public final Context context;

    public AppLauncher(Context context) {
        this.context = context;
    }
}
