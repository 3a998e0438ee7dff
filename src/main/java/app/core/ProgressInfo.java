package app.core;

// Progress of the system cache scan: how many apps of how many are done, and the last one.
public class ProgressInfo {
    public final int total;
    public final int done;
    public final String name;

    public ProgressInfo(int total, int done, String name) {
        this.total = total;
        this.done = done;
        this.name = name;
    }
}
