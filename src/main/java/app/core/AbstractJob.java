/*
 * A job node that, when executed, removes itself from its owning JobRef. It does this by swapping
 * the job's state from this node to ResultWrapper.COMPLETED, retrying while other threads change
 * that state. It reports itself enabled with a null config. Reading its job before jobState is
 * assigned throws.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractJob extends ThrowableHandler2 implements WorkTask, Configurable {

    /**
     * Owning job. It stays null until assigned, and getJob and toString throw while it is null.
     */
    public JobRef jobState;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Target getConfig() {
        return null;
    }

    /** Returns the JobRef handle. */
    public final JobRef getJob() {
        JobRef job = jobState;
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            // This line is reached only if the call above returns, and it keeps the branch from
            // falling through to return a null job.
            throw null;
        }
        return job;
    }

    @Override
    public void execute() {
        JobRef job = getJob();
        // Detaches this node from the job while it is still the job's current state.
        while (true) {
            Object s = job.getState();
            if (s instanceof AbstractJob) {
                if (s != this) {
                    return;
                }
                // The swap fails when another thread replaced the state after it was read; the
                // loop then rereads the state and decides again.
                if (JobRef.STATE_UPDATER.compareAndSet(job, s, ResultWrapper.COMPLETED)) return;
            } else if (s instanceof Configurable) {
                if (((Configurable) s).getConfig() != null) handleCompletion();
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + AppHelper.identityHashHex(this)
                + "[job@" + AppHelper.identityHashHex(getJob()) + "]";
    }
}
