/*
 * Coroutine that completes by handing its result to a wrapped Callback continuation. resumeWith2
 * dispatches the result through the continuation's interceptor, while resumeValue delivers it
 * inline; both first pass the result through recoverResult together with the continuation.
 */
package app.core;

/**
 * Coroutine that resumes the wrapped continuation with its result.
 */
public class ContinuationCoroutine<T> extends AbstractDeferredCoroutine<T> implements CoroutineStackFrame {
    public final Callback<T> continuation;

    public ContinuationCoroutine(CoroutineContext context, Callback<? super T> continuation) {
        super(context, true, true);
        this.continuation = (Callback<T>) continuation;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Callback<T> delegate = this.continuation;
        // Exposes the wrapped continuation as the caller frame only when it is itself a stack
        // frame, otherwise null.
        return (CoroutineStackFrame)(delegate instanceof CoroutineStackFrame ? delegate : null);
    }

    @Override
    public final boolean isResumeAllowed() {
        return true;
    }

    @Override
    public void resumeWith2(Object result) {
        DispatchedTaskKt.resumeDispatched(AppHelperCoroutines.intercepted(this.continuation), AppHelperCoroutines.recoverResult(result, continuation), null, 2);
    }

    @Override
    public void resumeValue(Object value) {
        Callback<T> delegate = this.continuation;
        delegate.accept(AppHelperCoroutines.recoverResult(value, delegate));
    }
}
