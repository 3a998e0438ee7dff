/*
 * Resumes a continuation on a scheduler thread. run() installs the continuation's thread context
 * and takes the task state. It resumes the continuation with a failure if the job is no longer
 * active or the state holds an exception, and otherwise with the state cast to the result type.
 * The thread context is then restored, and scheduler.complete() is called on both the normal and
 * the failure path. Any throwable from the resumption or from complete() is reported through
 * handleFatalException. Subclasses supply delegate(), which run() casts to DispatchedContinuation,
 * and takeState().
 */
package app.core;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public abstract class DispatchedTask<T> extends TimedTask {
    /**
     * Passed to AppHelper.isActiveState. Only when that returns true is the job checked for
     * cancellation before the continuation resumes.
     */
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public abstract Callback<T> delegate();

    public abstract Object takeState();

    /**
     * Hook called with the taken state and the cancellation cause just before a cancelled job's
     * continuation is resumed with failure. The default does nothing.
     */
    public void onCancellation(Object cause, Throwable cause2) {
    }

    /**
     * This is an unchecked cast under a method-level T that is separate from the class's T. A
     * wrong type therefore surfaces only where the caller uses the value.
     */
    public <T> T castResult(Object value) {
        return (T) value;
    }

    /**
     * Returns the cause only when the state is a FailureState. Any other state, null included,
     * yields null, which run() treats as a normal result.
     */
    public Throwable getExceptionalResult(Object state) {
        FailureState failure = state instanceof FailureState ? (FailureState) state : null;
        return failure != null ? failure.cause : null;
    }

    @Override
    public final void run() {
        final TaskScheduler scheduler = this.scheduler;
        Object completion;
        try {
            final DispatchedContinuation dispatcher = ((DispatchedContinuation) delegate());
            final Callback continuation = dispatcher.continuation;
            final Object state = dispatcher.state;
            final ContextMap context = continuation.getDelegate();
            // update installs the continuation's context for this thread and returns the previous
            // value. That value must be handed back to restore in the finally block.
            final Object oldValue = ThreadContexts.update(context, state);
            UndispatchedTask undispatched;
            // When the old value is NONE, no UndispatchedTask is looked up, so the finally block
            // restores the context without asking.
            if (oldValue != ThreadContexts.NONE) {
                undispatched = UndispatchedCompletions.update(continuation, context, oldValue);
            } else {
                undispatched = null;
            }
            try {
                final ContextMap jobContext = continuation.getDelegate();
                final Object taskState = takeState();
                Throwable handledException = getExceptionalResult(taskState);
                Job currentJob;
                // The job is consulted only for a non-failure state in a mode where isActiveState
                // holds. An exceptional state is delivered without looking at the job.
                if (handledException == null && AppHelper.isActiveState(resumeMode)) {
                    int keyIndex = Job.KEY_INDEX;
                    currentJob = (Job) jobContext.get(Job.Key.KEY);
                } else {
                    currentJob = null;
                }
                // A job that is present but inactive takes precedence over the state: the
                // continuation receives the job's cancellation exception instead of the value.
                if (currentJob != null && !currentJob.isActive()) {
                    final CancellationException cancellationCause = currentJob.getCancellationException();
                    onCancellation(taskState, cancellationCause);
                    continuation.accept(AppHelper.failureResult(cancellationCause));
                } else if (handledException != null) {
                    continuation.accept(AppHelper.failureResult(handledException));
                } else {
                    continuation.accept(castResult(taskState));
                }
                // Marks a normal outcome, so that only a later failure of complete() can replace
                // it.
                completion = UnitValue.INSTANCE;
            } finally {
                // With an UndispatchedTask present, the context is restored only when clearContext
                // returns true. Otherwise the old value is put back right away.
                if (undispatched == null || undispatched.clearContext()) {
                    ThreadContexts.restore(context, oldValue);
                }
            }
        } catch (Throwable thr) {
            Object afterResult;
            try {
                // complete() still runs on the failure path. An error from it is kept as a second
                // cause rather than hiding the first one.
                scheduler.complete();
                afterResult = UnitValue.INSTANCE;
            } catch (Throwable thr2) {
                afterResult = AppHelper.failureResult(thr2);
            }
            handleFatalException(thr, Result3.exceptionOrNull(afterResult));
            return;
        }
        try {
            scheduler.complete();
        } catch (Throwable thr3) {
            completion = AppHelper.failureResult(thr3);
        }
        // On the normal path the first argument is null, so only a failure from complete() gets
        // reported.
        handleFatalException(null, Result3.exceptionOrNull(completion));
    }

    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        // Example: if the resumption throws A and complete() throws B, B is added to A as
        // suppressed and A is wrapped. If only B occurred, B alone is wrapped.
        if (exception != null || finallyException != null) {
            if (exception != null && finallyException != null) {
                AppHelperCoroutines.addSuppressedException(exception, finallyException);
            }
            exception = (exception != null ? exception : finallyException);
            String message = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
            Intrinsics.checkNotNull(exception);
            CoroutineInternalError error = new CoroutineInternalError(message, exception);
            // The wrapped error goes to the exception handling for the delegate's context instead
            // of being thrown out of run().
            AppHelperCoroutines.handleCoroutineException(delegate().getDelegate(), error);
        }
    }
}
