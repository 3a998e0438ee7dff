/*
 * Cancellation exception that carries the Job being cancelled. It skips stack trace capture, which
 * makes it cheap to throw. Two instances are equal when their message, job and cause are equal,
 * and hashCode mixes the same three values with a factor of 31.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException {
    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        // The cause is attached only when one is given, so getCause stays null otherwise.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    @Override
    public Throwable fillInStackTrace() {
        // Setting an empty trace here means no stack frames are captured when the exception is
        // built.
        final StackTraceElement[] stackTrace = {};
        setStackTrace(stackTrace);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other == this ||
            other instanceof JobCancellationException
            && Intrinsics.areEqual(((JobCancellationException) other).getMessage(), this.getMessage())
            && Intrinsics.areEqual(((JobCancellationException) other).job, this.job)
            && Intrinsics.areEqual(((JobCancellationException) other).getCause(), this.getCause());
    }

    @Override
    public int hashCode() {
        // This requires a non-null message and a non-null job; a null cause counts as 0.
        return
                (((Objects.requireNonNull(getMessage())).hashCode() * 31
                + job.hashCode()) * 31
                + ((getCause() != null) ? getCause().hashCode() : 0));
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + job;
    }

    public final Job job;
}
