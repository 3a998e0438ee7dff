package app.core;

/** One app's traffic sample for the network monitor (RunningAppMonitor, NetStats). */
public class AppItem {
    public int uid;
    public String packageName;
    public String label;
    public long rxDelta;
    public long txDelta;
    public long rxTotal;
    public long txTotal;
    public long totalDelta;
    public int kind;
    public boolean tracked;
    public long size;
}
