/*
 * Holds one job and a started flag guarded by the object's monitor. run executes the job outside
 * the lock, and setJob waits on the monitor until that run has finished before replacing the job.
 */
package app.core;

/**
 * Runs the set job at most once; a job set after the run executes right away.
 */
public final class RunOnceTask {
    public Job job;
    public boolean started;
    public boolean running;

    public RunOnceTask() {
    }

    public void run() {
        Job j;
        synchronized (this) {
            // Later calls return at once, even when no job had been set.
            if (started) return;
            started = true;
            running = true;
            j = job;
        }
        try {
            if (j != null) j.execute();
        } finally {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    public void setJob(Job job) {
        synchronized (this) {
            // Waits out a run in progress, resuming after any interrupt. Setting the same job
            // again does nothing; after the run, a new job executes on the caller's thread,
            // outside the lock.
            while (running) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (this.job == job) return;
            this.job = job;
            if (!started || job == null) return;
        }
        job.execute();
    }

    public interface Job {
        void execute();
    }
}
