/*
 * Settles a race between two events with one atomic int: the result arriving (resumeValue) and the
 * caller asking for it (getResult). Whichever moves _decision away from 0 first wins. If the
 * result comes first, getResult returns it directly. If the caller comes first, it gets the
 * suspended marker and the later result goes through the dispatcher.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SuspendResumeImpl<T> extends ContinuationCoroutine<T> {
    public static final AtomicIntegerFieldUpdater decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SuspendResumeImpl.class, "_decision");
    private volatile int _decision = 0;  // 0: UNDECIDED, 1: SUSPENDED, 2: RESUMED

    public SuspendResumeImpl(CoroutineContext context, Callback<? super T> callback) {
        super(context, callback);
    }

    @Override
    public void afterCompletion(Object result) {
        resumeValue(result);
    }

    @Override
    public void resumeValue(Object value) {
        for (;;) {
            int decision = this._decision;
            switch (decision) {
                case 0:
                    // If the compare-and-set fails, the loop rereads _decision and retries.
                    if (decisionUpdater.compareAndSet(this, 0,2)) return;
                    continue;
                case 1:
                    // ok
                    break;
                default:
                    throw new IllegalStateException("Already resumed".toString());
            }
            break;
        }
        // already suspended: resume through the dispatcher
        DispatchedTaskKt.dispatch(AppHelperCoroutines.intercepted(continuation), AppHelperCoroutines.recoverResult(value, continuation), null, 2);
        return;
    }

    public final Object getResult() {
        for (;;) {
            int decision = this._decision;
            switch (decision) {
                case 0:
                    // Example: with no result yet, state 0 becomes 1 and the caller suspends; the
                    // result then finds 1 and is dispatched.
                    if (decisionUpdater.compareAndSet(this, 0,1)) return CoroutineSingletons.COROUTINE_SUSPENDED;
                    continue;
                case 2:
                    Object value = ResultWrapper.unwrap(takeResult());
                    // A wrapped failure is thrown as its original cause, whether that cause is
                    // checked or not.
                    if(value instanceof HandledException){
                        throw rethrow(((HandledException) value).cause);
                    } else {
                        return value;
                    }
                default:
                    throw new IllegalStateException("Already suspended".toString());
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so any throwable passes through unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
