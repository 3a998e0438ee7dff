/*
 * Completes a task by handing a ListenerNotifier for this source and the task to the executor,
 * unless no listener is held.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorTaskSource<ResultT> implements Completer<ResultT> {
    public final Executor executor;
    public final ListenerHolder<ResultT> listener;
    public final Object lock = new Object();

    public ExecutorTaskSource(Executor executor, ListenerHolder<ResultT> listenerHolder) {
        this.executor = executor;
        this.listener = listenerHolder;
    }

    @Override // app.core.Completer
    public final void complete(TaskImpl<ResultT> task) {
        // Only the null check runs under the lock; execute is called after the lock is released,
        // so the lock is not held while the executor is invoked.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new ListenerNotifier(this, task));
    }
}
