/*
 * Serves as the base for runnable work operations: run() calls the subclass's doWork and records
 * either success or the thrown failure in an ItemRegistry. Two helpers act on a WorkScheduler.
 * cancelWorkChain cancels a work item and all work that depends on it, stops it in the processor
 * and tells each worker. startWork hands the scheduler's work list, database and workers to
 * WorkSchedulers.schedule.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class WorkTaskRunnable implements Runnable {
    public final ItemRegistry result = new ItemRegistry();

    public void cancelWorkChain(WorkScheduler workScheduler, String workSpecId) {
        final WorkDatabase workDatabase = workScheduler.workDatabase;
        WorkDao w = workDatabase.workSpecDao();
        DependencyDao d = workDatabase.dependencyDao();
        final Queue<String> queue = new LinkedList<>();
        queue.add(workSpecId);
        // Cancel the work and everything that depends on it
        while (!queue.isEmpty()) {
            String id = queue.remove();
            WorkDaoImpl workDao = (WorkDaoImpl) w;
            WorkInfo.State state = workDao.getState(id);
            // Work that already SUCCEEDED or FAILED keeps its final state. Any other state,
            // including CANCELLED, is set to CANCELLED.
            if ((state != WorkInfo.State.SUCCEEDED) && (state != WorkInfo.State.FAILED)) {
                workDao.setState(WorkInfo.State.CANCELLED, id);
            }
            // Dependents are queued even when the item had already finished, so the walk covers
            // the whole chain. Example: with A→B→C, ids are taken as A, then B, then C.
            queue.addAll(((DependencyDaoImpl) d).getDependentWorkIds(id));
        }

        WorkProcessor processor = workScheduler.processor;
        // Recording the id as cancelled and removing its runner happen under one lock, so other
        // code holding that lock never sees one step without the other.
        synchronized (processor.lock) {
            Logger4.getInstance().debug(WorkProcessor.TAG,
                    String.format("Processor cancelling %s", workSpecId));
            processor.cancelledIds.add(workSpecId);

            WorkRunner wr = processor.runningWorks.remove(workSpecId);
            // Only a runner found in runningWorks leads to stopSelfIfIdle. A pending runner is
            // still interrupted, and if neither map has the id, interruptWork receives null.
            boolean isEnqueued = wr != null;
            if (wr == null) {
                wr = processor.pendingRunners.remove(workSpecId);
            }
            WorkProcessor.interruptWork(workSpecId, wr);
            if (isEnqueued) {
                processor.stopSelfIfIdle();
            }
        }

        // Each worker is also told to cancel the id, after the database and processor updates.
        for (Worker2 scheduler : workScheduler.workers) {
            scheduler.cancel(workSpecId);
        }
    }

    public void startWork(WorkScheduler workScheduler) {
        final List<WorkSpec2> works = workScheduler.works;
        final List<Worker2> workers = workScheduler.workers;
        final WorkDatabase workDatabase = workScheduler.workDatabase;
        WorkSchedulers.schedule(works, workDatabase, workers);
    }

    @Override
    public void run() {
        try {
            doWork();
            // Success is recorded only when doWork returns normally. Any Throwable, Errors
            // included, is recorded as a Failure instead of leaving run().
            result.addItem(OperationResult.success);
        } catch (Throwable throwable) {
            result.addItem(new OperationResult.State.Failure(throwable));
        }
    }

    public abstract void doWork();

}
