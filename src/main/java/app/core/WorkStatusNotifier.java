/*
 * Looks up a WorkSpec by id and, if it exists and has constraints, adds it to the scheduler's
 * constraint tracking.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

public class WorkStatusNotifier implements Runnable{

    public final WorkScheduler notifier;
    public final WorkDatabase database;
    public final String workSpecId;
    
    public WorkStatusNotifier(WorkScheduler notifier, WorkDatabase workDatabase, String workSpecId) {
        this.notifier = notifier;
        this.database = workDatabase;
        this.workSpecId = workSpecId;
    }
    @Override
    public void run() {
        final WorkSpec workSpec =
                ((WorkSpecDao) database.workSpecDao())
                 .getWorkSpec(workSpecId);
        // An id with no stored spec, or a spec without constraints, is skipped entirely.
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three updates run under notifier.lock so the map, the constrained set and the
            // tracker stay in step. replace receives the whole updated collection, not just the
            // new spec.
            synchronized (notifier.lock) {
                notifier.workSpecs.put(workSpecId, workSpec);
                notifier.constrainedWorkSpecs.add(workSpec);
                notifier.constraintsTracker.replace(notifier.constrainedWorkSpecs);
            }
        }
    }
}
