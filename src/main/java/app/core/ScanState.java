/*
 * Mutable scan state whose two indices start at -1 and whose timestamp and counters start at zero.
 */
package app.core;

public class ScanState {
    public int prevIndex = -1;
    public int nextIndex = -1;
    public long lastModified = 0L;
    public int retryCount = 0;
    public int errorCount = 0;
}
