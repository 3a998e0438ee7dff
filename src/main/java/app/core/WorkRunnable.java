/*
 * Cancels the work chain for one id inside a single database transaction, which must not run on
 * the main thread, and then reschedules pending work once the transaction has ended.
 */
package app.core;

import java.util.UUID;

public class WorkRunnable extends BaseWorker {
    public final WorkScheduler database;
    public final UUID workId;

    public WorkRunnable(WorkScheduler database, UUID workId) {
        this.database = database;
        this.workId = workId;
    }

    @Override // app.core.BaseWorker
    public void doWork() {
        WorkScheduler workManager = this.database;
        AppDatabase2 workDatabase = workManager.appDatabase;
        workDatabase.assertNotMainThread();
        workDatabase.beginTransaction();
        try {
            String idStr = this.workId.toString();
            cancelWorkChain(workManager, idStr);
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Rescheduling runs only after endTransaction and is skipped entirely if cancelWorkChain
        // throws.
        reschedulePendingWork(workManager);
    }
}
