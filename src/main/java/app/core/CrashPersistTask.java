/*
 * Callable that writes a fatal crash for the current session and then, if crash reporting is
 * enabled, chains report sending. It returns a Task in every branch.
 */
package app.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class CrashPersistTask implements Callable {
    public final AsyncCallTarget controller;
    public final Throwable exception;
    public final boolean isFatal;
    public final SettingsProvider settingsProvider;
    public final Thread thread;
    public final long timestamp;

    public CrashPersistTask(AsyncCallTarget asyncCallTarget, long timestamp, Throwable exception, Thread thread, SettingsProvider settingsProvider, boolean isFatal) {
        this.controller = asyncCallTarget;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
        this.isFatal = isFatal;
    }

    @Override
    public Object call() throws Exception {
        Task forResult;
        // The event is stored in whole seconds by integer division, so 1999 ms becomes 1, while
        // recordTimestamp below keeps the original milliseconds.
        long timestampSeconds = this.timestamp / 1000;
        String currentSessionId = this.controller.getCurrentSessionId();
        if (currentSessionId == null) {
            Logger3.logger.warn("Tried to write a fatal exception while no session was open.");
            // With no open session nothing is persisted, and an already completed Task with a null
            // result is returned.
            return Tasks.forResult(null);
        }
        this.controller.scheduler.flushPending();
        SessionWriter sessionWriter = this.controller.sessionWriter;
        Throwable error = this.exception;
        Thread thread = this.thread;
        Objects.requireNonNull(sessionWriter);
        Logger3.logger.debug("Persisting fatal event for session " + currentSessionId);
        // Written with type "crash" and the final flag set to true; the timestamp is recorded and
        // old session files are trimmed only after this write.
        sessionWriter.persistEvent(error, thread, currentSessionId, "crash", timestampSeconds, true);
        this.controller.recordTimestamp(this.timestamp);
        this.controller.trimSessionFiles(false, this.settingsProvider);
        AsyncCallTarget asyncCallTarget = this.controller;
        new SessionEventType(this.controller.sessionContext);
        AsyncCallTarget.dispatch(asyncCallTarget, SessionEventType.CRASH);
        if (!this.controller.config.isCrashReportingEnabled()) {
            forResult = Tasks.forResult(null);
        } else {
            Executor executor = this.controller.executorHolder.executor;
            // settingsProvider must be a SettingsHolder here or the cast throws. ReportSender runs
            // on the controller's executor after the reports task succeeds.
            forResult = ((SettingsHolder) this.settingsProvider).reportsHolder.get().getTask().onSuccessTask(executor, new ReportSender(this, executor, currentSessionId));
        }
        return forResult;
    }
}
