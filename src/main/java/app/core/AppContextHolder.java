package app.core;

import android.content.Context;

/** The application context and start-up state for helpers that have no Context of their own; CleanApp sets them. */
public final class AppContextHolder {
    public static Context context;
    public static int launchCount;
    public static Listener listener;

    /** Told of the app's start; CleanApp.StartupListener is the one the app hands in. */
    public interface Listener {
    }

    private AppContextHolder() {
    }
}
