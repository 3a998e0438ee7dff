/*
 * Runs a block under a time limit by wrapping the caller's continuation in a TimeoutCoroutine and
 * scheduling its timeout through the context's delay. The result of the block, or the suspended
 * marker, is returned. A limit of zero or less fails before anything is scheduled. Results are
 * completed through the coroutine, so a timeout that fired while the block ran is told apart from
 * other failures.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a suspending block with a time limit; throws a [CancellationWithCause] when the time is up.
 */
public final class TimeoutKt {
    public static final <T> Object withTimeout(long j, SuspendBlock<? super TaskExecutorSource, ? super Callback<? super T>, ? extends Object> block, Callback<? super T> callback) {
        try {
            if (j <= 0L) {
                throw new CancellationWithCause("Timed out immediately");
            }
            TimeoutCoroutine timeoutCoroutine = new TimeoutCoroutine<>(j, callback);
            JobTask invokeOnTimeout = AppHelperCoroutines.getDelay(timeoutCoroutine.continuation.getContext())
                    .invokeOnTimeout(timeoutCoroutine.time, timeoutCoroutine, timeoutCoroutine.context);
            ContinuationHandler2 disposableHandle = new ContinuationHandler2(invokeOnTimeout);
            // The handle wrapping the scheduled timeout task is attached as a completion handler
            // of the coroutine.
            timeoutCoroutine.invokeOnCompletionHandler(false, true, disposableHandle);
            Object obj;
            try {
                Preconditions4.checkArity(block, 2);
                // The coroutine is passed as both receiver and continuation; an exception thrown
                // at once is wrapped instead of propagated, so it passes through completeWith like
                // any other result.
                obj = ((Functions.TwoArgFunction) block).invoke(timeoutCoroutine, timeoutCoroutine);
            } catch (Throwable th) {
                obj = new HandledException(th, false, 2);
            }
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (obj != coroutineSingletons) {
                Object completeWith = timeoutCoroutine.completeWith(obj);
                // PENDING means the coroutine has not finished yet, so the caller gets the
                // suspended marker.
                if (completeWith != AppHelper2.PENDING) {
                    if (completeWith instanceof HandledException) {
                        Throwable th2 = ((HandledException) completeWith).cause;
                        // Only this coroutine's own timeout is not rethrown
                        if (!(th2 instanceof CancellationWithCause) || ((CancellationWithCause) th2).cause != timeoutCoroutine) {
                            throw th2;
                        }
                        // When this coroutine's own timeout won, an exception the block threw is
                        // rethrown; otherwise the block's direct return value is returned
                        // unchanged.
                        if (obj instanceof HandledException) {
                            throw ((HandledException) obj).cause;
                        }
                    } else {
                        obj = AppHelper2.unwrap(completeWith);
                    }
                } else {
                    obj = coroutineSingletons;
                }
            } else {
                obj = coroutineSingletons;
            }
            if (obj == coroutineSingletons) {
                Intrinsics.checkNotNullParameter(callback, "frame");
            }
            return obj;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unchanged through the generic cast in
            // rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
