package app.core;

/** Storage and app-cache use that StorageInfoTask hands to the status screen. */
public class BatteryUpdate {
    public int percent;
    public StringBuffer usedText;
    public boolean hasCache;
    public StringBuffer cacheText;
    public int cachePercent;
}
