/*
 * Runnable that logs a work spec's id, then passes that spec to the tracker's dispatcher for
 * scheduling.
 */
package app.core;

public class SchedulingTask implements Runnable {

    public final DelayedWorkTracker scheduler;
    public final WorkSpec work;

    public SchedulingTask(DelayedWorkTracker scheduler, WorkSpec work) {
        this.scheduler = scheduler;
        this.work = work;
    }

    @Override
    public void run() {
        Logger4.getInstance().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", work.id));

        // Each run hands over the same stored spec.
        this.scheduler.dispatcher.schedule(this.work);
    }
}
