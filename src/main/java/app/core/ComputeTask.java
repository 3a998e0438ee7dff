/*
 * Runs compute() on whichever thread calls run(), then completes the public future with its result
 * or with any Throwable it throws.
 */
package app.core;

public abstract class ComputeTask<T> implements Runnable {
    public final SettableFuture<T> future = new SettableFuture<T>();

    public ComputeTask() {
    }

    @Override
    public void run() {
        try {
            T result = compute();
            future.set(result);
        } catch (Throwable exception) {
            future.setException(exception);
        }
    }

    public abstract T compute();
}
