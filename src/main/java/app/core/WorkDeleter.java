/*
 * Runs cancelWorkChain on the manager for each id that getWorkSpecIds returns for workSpecId, then
 * calls startWork on the same manager.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

public class WorkDeleter extends WorkTaskRunnable {
	public final WorkScheduler workManager;
	public final String workSpecId;

	public WorkDeleter(WorkScheduler workManager, String workSpecId) {
		this.workManager = workManager;
		this.workSpecId = workSpecId;
	}

	@Override
	public void doWork() {
		WorkDatabase workDatabase = this.workManager.database;
		// Both calls run before the try, and break_ in finally runs after them even when a cancel
		// throws.
		workDatabase.do__2();
		workDatabase.this_();

		try {
			WorkDao workDao = workDatabase.return_();
			Iterator id = ((WorkSpecDao)workDao).getWorkSpecIds(this.workSpecId).iterator();

			while(id.hasNext()) {
				String id1 = (String)id.next();
				cancelWorkChain(this.workManager, id1);
			}

			// Reached only if every cancel returns normally.
			workDatabase.final_();
		} finally {
			workDatabase.break_();
		}

		// Runs after break_, and is skipped when anything in the try block throws.
		startWork(this.workManager);
	}
}
