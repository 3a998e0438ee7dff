/*
 * Base class for a job that also acts as a completion callback. The constructor can link it to the
 * parent job found in the given context, then keeps a context that contains this object.
 * resumeValue passes the value through makeCompleting; unless that returns the retry marker, the
 * resulting state goes to onResumeValue, which subclasses may override. resumeWith calls
 * onCompletedExceptionally for a HandledException and onCompleted for anything else; both hooks
 * are empty here.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractDeferredCoroutine<T> extends JobSupport implements Job, Callback<T>, TaskExecutorSource {

    public final CoroutineContext context;

    public AbstractDeferredCoroutine(CoroutineContext context, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) attachToParent(context.get(Job.Key.KEY));
        // Adding this object means getContext and getCoroutineContext return the caller's context
        // extended with this job.
        this.context = context.plus(this);
    }

    public void onCompleted() {}
    public void onCompletedExceptionally() {}

    @Override
    public final void handleJobException(Throwable e) {
        AppHelperCoroutines.handleCoroutineException(context, e);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object nextValue) {
        if (nextValue instanceof HandledException) {
            final Throwable throwable = ((HandledException) nextValue).cause;
            ((HandledException) nextValue).isHandled();
            onCompletedExceptionally();
        } else {
            onCompleted();
        }
    }

    @Override
    public final void resumeValue(Object value) {
        final Object result = makeCompleting(AppHelperCoroutines.resultWithHandler(value, null));
        // On the retry marker the method returns without calling onResumeValue.
        if (result == ResultWrapper.COMPLETING_RETRY) return;
        onResumeValue(result);
    }

    public void onResumeValue(Object state) {
        handleCompletedState(state);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public String nameString() {
        final boolean enabled = ThreadContextUpdater.enabled;
        return super.nameString();
    }

    @Override
    public String cancelMessage() {
        return Intrinsics.stringPlus(getClass().getSimpleName(), " was cancelled");
    }
}
