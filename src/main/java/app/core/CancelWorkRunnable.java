/*
 * Cancels every piece of work registered under one name, with all cancels running between the
 * database's bracketing calls. The ids come from the work spec DAO, and each id goes to the
 * inherited cancelWorkChain. startWork runs only after the bracket has closed.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public class CancelWorkRunnable extends WorkTaskRunnable {
    public final WorkScheduler workManager;
    public final String workName;
    public final boolean rescheduleNeeded;

    public CancelWorkRunnable(WorkScheduler workManager, String str, boolean z) {
        this.workManager = workManager;
        this.workName = str;
        this.rescheduleNeeded = z;
    }

    @Override
    public void doWork() {
        WorkDatabase db = this.workManager.database;
        db.do__2();
        db.this_();
        try {
            WorkDao workSpecDao = db.return_();
            for (String workSpecId : (ArrayList<String>) ((WorkSpecDao) workSpecDao).getIdsForName(this.workName)) {
                cancelWorkChain(this.workManager, workSpecId);
            }
            // Reached only if every cancel returned without throwing; an empty id list also
            // reaches it.
            db.final_();
        } finally {
            // Inside finally, so break_ still runs when a cancel throws.
            db.break_();
        }
        // This sits outside the try, so a cancel that throws also skips the restart.
        if (this.rescheduleNeeded) {
            startWork(this.workManager);
        }
    }
}
