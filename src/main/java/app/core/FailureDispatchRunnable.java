/*
 * Runnable that passes a ResultFuture's exception to its owner's failure listener, if one is set.
 */
package app.core;

public final class FailureDispatchRunnable implements Runnable {

    public final ExecutorOnCompleteListener owner;
    public final ResultFuture result;

    public FailureDispatchRunnable(ExecutorOnCompleteListener executorOnCompleteListener, ResultFuture resultFuture) {
        this.owner = executorOnCompleteListener;
        this.result = resultFuture;
    }

    @Override
    public final void run() {
        // Holding the owner's lock for the whole call keeps the listener from being cleared
        // between the null check and onFailure. Locks are taken in the order owner.lock, then
        // mutex.
        synchronized (owner.lock) {
            if (owner.listener != null) {
                ResultFuture taskCompletionSource = result;
                Exception exception;
                synchronized (taskCompletionSource.mutex) {
                    // The exception is read under the future's own mutex so a value written by
                    // another thread is seen.
                    exception = taskCompletionSource.exception;
                }
                owner.listener.onFailure(exception);
            }
        }
    }
}
