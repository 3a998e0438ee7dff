/*
 * One shared instance holds the count, which grows by one per onNativeAdShown call and is never
 * reset.
 */
package app.core;

// Counts the native ads shown.
public class AdDisplayTracker {
    public static final AdDisplayTracker instance = new AdDisplayTracker();
    public int nativeShown;

    public static AdDisplayTracker getInstance() {
        return instance;
    }

    public void onNativeAdShown() {
        nativeShown++;
    }
}
