/*
 * Snapshot of a throwable's class name, localized message and filtered stack trace, recursing
 * through the cause chain.
 */
package app.core;

public class ThrowableInfo {
    public final ThrowableInfo cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public ThrowableInfo(Throwable throwable, StackTraceFilter stackTraceFilter) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = stackTraceFilter.filter(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // Each cause is wrapped with the same filter, and the chain ends at a null cause.
        this.cause = cause != null ? new ThrowableInfo(cause, stackTraceFilter) : null;
    }
}
