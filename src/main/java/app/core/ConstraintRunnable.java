/*
 * Runnable that, while holding the worker's else_ lock, calls worker.if__2() when goto_ is set and
 * otherwise passes the stored ResultFuture to worker.this_.class_.
 */
package app.core;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class ConstraintRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;

    public final ResultFuture resultFuture;

    public ConstraintRunnable(ConstraintTrackingWorker worker, ResultFuture resultFuture) {
        this.worker = worker;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        // Holding the lock keeps the goto_ check and the chosen call together, so other code
        // locking the same object cannot change goto_ between them.
        synchronized (worker.else_) {
            if (worker.goto_) {
                worker.if__2();
            } else {
                worker.this_.class_(resultFuture);
            }
        }
    }
}
