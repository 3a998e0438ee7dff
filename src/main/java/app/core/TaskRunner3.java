package app.core;

/**
 * Abstract contract for background work, callback execution and main-thread checks.
 */
public abstract class TaskRunner3 {

    public abstract void executeInBackground(Runnable runnable);

    public abstract void execute(Runnable callback);

    public abstract boolean isMainThread();
}
