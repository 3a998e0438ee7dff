package app.core;

import android.content.Context;

/** Helper for media files, made once by ProcessBooster with the application. */
public class MediaManager {
    public static MediaManager instance;
    public final Context context;

    public MediaManager(Context context) {
        this.context = context;
    }
}
