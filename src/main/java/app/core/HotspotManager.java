package app.core;

import android.content.Context;

/** Helper for the Wi-Fi hotspot, made once by ProcessBooster with the application. */
public class HotspotManager {
    public static HotspotManager instance;
    public final Context context;

    public HotspotManager(Context context) {
        this.context = context;
    }
}
