/*
 * Hands work entries to a list of schedulers. Between workDatabase.this_() and final_(), with
 * break_() in finally, it reads the entries eligible under a limit taken from the executor
 * settings, plus up to 200 recent ones. Every eligible entry is stamped with one shared current
 * time. Afterwards the eligible entries go to schedulers reporting pending, and the recent entries
 * go to schedulers that do not.
 */
package app.core;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public class WorkSchedulers {
    public static final String TAG = Logger4.createTag("Schedulers");

    public static void schedule(TaskExecutors taskExecutors, WorkDatabase workDatabase, List<Worker2> list) {
        int schedulerLimit;
        // A null or empty scheduler list returns at once and makes no database calls.
        if (list != null && list.size() != 0) {
            WorkDao workDao = workDatabase.return_();
            workDatabase.do__2();
            workDatabase.this_();
            List<WorkSpec> eligible;
            List<WorkSpec> recent;
            try {
                // On API 23 only half the keep-alive value is used as the limit; for example 20
                // becomes 10, and because integer division rounds down, 21 also gives 10.
                if (Build.VERSION.SDK_INT == 23) {
                    schedulerLimit = taskExecutors.keepAliveSeconds / 2;
                } else {
                    schedulerLimit = taskExecutors.keepAliveSeconds;
                }
                WorkSpecDao workSpecDao = (WorkSpecDao) workDao;
                eligible = workSpecDao.getEligible(schedulerLimit);
                recent = workSpecDao.getRecent(200);
                if (eligible.size() > 0) {
                    // The time is read once, so every eligible entry gets the same enqueue
                    // timestamp.
                    long currentTimeMillis = System.currentTimeMillis();
                    for (WorkSpec workSpec : eligible) {
                        workSpecDao.setLastEnqueued(workSpec.id, currentTimeMillis);
                    }
                }
                workDatabase.final_();
            } finally {
                // Runs even when a query throws; the exception then propagates and no scheduler is
                // called.
                workDatabase.break_();
            }
            // The arrays are built after the database calls end, so schedulers receive fixed
            // snapshots of both lists.
            if (eligible.size() > 0) {
                WorkSpec[] workSpecArr = (WorkSpec[]) eligible.toArray(new WorkSpec[eligible.size()]);
                for (Worker2 worker : list) {
                    if (worker.hasPending()) {
                        worker.enqueue(workSpecArr);
                    }
                }
            }
            if (recent.size() > 0) {
                WorkSpec[] workSpecArr2 = (WorkSpec[]) recent.toArray(new WorkSpec[recent.size()]);
                for (Worker2 worker2 : list) {
                    if (!worker2.hasPending()) {
                        worker2.enqueue(workSpecArr2);
                    }
                }
            }
        }
    }
}
