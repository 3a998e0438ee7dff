package app.core;

import android.os.Handler;

/** Runs the app's background work on one shared AsyncExecutor. */
public final class TaskRunner {
    private static AsyncExecutor executor;
    private static Handler workerHandler;

    private TaskRunner() {
    }

    public static synchronized AsyncExecutor getExecutor() {
        if (executor == null) {
            executor = new AsyncExecutor(2, 4);
            workerHandler = new Handler(executor.worker.getLooper());
        }
        return executor;
    }

    /** Runs the task on the thread pool. */
    public static void execute(Runnable runnable) {
        getExecutor().executor.execute(runnable);
    }

    /** Runs the task on the one worker thread, after those posted before it. */
    public static void post(Runnable runnable) {
        getExecutor();
        workerHandler.post(runnable);
    }
}
