/*
 * Acts on a finished task only when it failed. Successful tasks are ignored, and failed ones are
 * handed to the executor as a FailureDispatchRunnable, unless no listener is set.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorOnCompleteListener<ResultT> implements Completer<ResultT> {
    public final Executor executor;
    public final Object lock = new Object();
    public final CompleteCallback listener;

    public ExecutorOnCompleteListener(Executor executor, CompleteCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void complete(TaskImpl<ResultT> task) {
        boolean successful = task.isSuccessful();
        {
            if (successful) {
                return;
            }
        }
        // Only the null check runs under the lock; the dispatch itself happens outside it.
        synchronized (lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new FailureDispatchRunnable(this, task));
    }
}
