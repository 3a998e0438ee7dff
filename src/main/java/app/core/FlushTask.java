/*
 * Runnable whose run asks the shared AppUsageTracker instance to record usage; INSTANCE offers one
 * reusable object.
 */
package app.core;

public final class FlushTask implements Runnable {
    public static final FlushTask INSTANCE = new FlushTask();
    public FlushTask() {
    }

    @Override
    public final void run() {
        String tag = UsageFlushScheduler.TAG;
        AppUsageTracker.getInstance().trackUsage();
    }
}
