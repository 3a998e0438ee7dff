/*
 * Deferred task that records one non-fatal exception against the owner's current session. It does
 * nothing while the owner is already handling an exception.
 */
package app.core;

public class NonFatalEventTask implements Runnable {
    public final AsyncCallTarget owner;
    public final long timestamp;
    public final Throwable exception;
    public final Thread thread;

    public NonFatalEventTask(AsyncCallTarget owner, long timestamp, Throwable exception, Thread thread) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    public void run() {
        if (!this.owner.isHandlingException()) {
            // Divides by 1000 with truncation, so 1500 becomes 1.
            long timestamp = this.timestamp / 1000;
            String sessionId = this.owner.getCurrentSessionId();
            // With no open session there is nothing to attach the event to, so it is dropped with
            // only a warning.
            if (sessionId == null) {
                Logger3.INSTANCE.warn("Tried to write a non-fatal exception while no session was open.");
                return;
            }
            Logger3.INSTANCE.debug("Persisting non-fatal event for session " + sessionId);
            this.owner.reportingCoordinator.persistEvent(this.exception, this.thread, sessionId, "error", timestamp, false);
        }
    }
}
