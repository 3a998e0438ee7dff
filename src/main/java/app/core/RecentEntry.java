package app.core;

/** A package stopped by a boost, and when (ms); TaskCleaner keeps the last 30 minutes of them. */
public class RecentEntry {
    public String packageName;
    public long time;
}
