/*
 * Completion hook that runs a CompletionRunnable for the task on the given executor, for
 * successful tasks only; unsuccessful tasks are ignored.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskCompletionListener<ResultT> implements Completer<ResultT> {
    public final Executor executor;
    public final Object lock = new Object();
    public final ResultCallback<? super ResultT> listener;

    public TaskCompletionListener(Executor executor, ResultCallback<? super ResultT> onCompleteListener) {
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    @Override
    public final void complete(final TaskImpl<ResultT> task) {
        if (task.isSuccessful()) {
            // The listener null check runs under lock. Since the field is final, a listener
            // constructed as null means nothing is ever dispatched.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CompletionRunnable(this, task));
        }
    }
}
