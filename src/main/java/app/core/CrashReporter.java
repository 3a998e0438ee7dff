/*
 * Entry point for recording non-fatal exceptions and log lines; getInstance fetches the registered
 * component from the default AppHandle, and each record or log call builds a task and submits it
 * to the controller's worker instead of doing the work on the caller's thread.
 */
package app.core;

import java.util.Objects;

public class CrashReporter {

    public final CrashContext core;

    public CrashReporter(CrashContext core) {
        this.core = core;
    }

    public static CrashReporter getInstance() {
        AppHandle app = AppHandle.getDefault();
        app.ensureInitialized();
        CrashReporter instance1 = app.components.get(CrashReporter.class);
        // Throws NullPointerException if no component of this class is registered.
        Objects.requireNonNull(instance1, "FirebaseCrashlytics component is not present.");
        return instance1;
    }

    // Queues a non-fatal exception on the controller's background worker.
    public void recordException(Throwable e) {
        if (e == null) {
            Logger3.logger.warn("A null value was passed to recordException. Ignoring.");
            return;
        }

        CrashController controller = core.asyncTarget;
        // Thread and time are captured here on the caller's thread, so they describe the call
        // rather than the moment the worker runs.
        Thread thread = Thread.currentThread();
        long timestamp = System.currentTimeMillis();
        CrashWorker worker = controller.worker;
        NonFatalEventTask task = new NonFatalEventTask(controller, timestamp, e, thread);
        worker.submit(new WorkerTask(worker, task));
    }

    // Queues a log message, timestamped relative to the start time.
    public void log(String logMessage) {
        // Elapsed milliseconds since startTimeMillis, e.g. start 1000 and now 4500 give 3500.
        long timestamp = System.currentTimeMillis() - core.startTimeMillis;
        CrashController controller = core.asyncTarget;
        controller.worker.submit(new LogWriteTask(controller, timestamp, logMessage));
    }
}
