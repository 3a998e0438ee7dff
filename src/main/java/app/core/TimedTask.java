/*
 * Abstract runnable task that carries a mutable delay in milliseconds and the IndexedCallback
 * scheduler it belongs to.
 */
package app.core;

public abstract class TimedTask implements Runnable {
    public long delayMillis;

    public IndexedCallback scheduler;

    public TimedTask(long delayMillis, IndexedCallback scheduler) {
        this.delayMillis = delayMillis;
        this.scheduler = scheduler;
    }

    public TimedTask() {
        // The no-argument form uses a zero delay and the shared no-op target as scheduler.
        this(0, NoOpTarget.NoOpTargetInstance);
    }
}
