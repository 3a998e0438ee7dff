/*
 * Coroutine whose continuation is created at construction without interception. runBlock later
 * starts it with a unit value after interception.
 */
package app.core;

public final class SwitchCoroutine extends ErrorHandler {
    public final Callback<UnitValue> continuation;

    public SwitchCoroutine(CoroutineContext coroutineContext, BiFunctionCallback<? super TaskExecutorSource, ? super Callback<? super UnitValue>, ? extends Object> biFunctionCallback) {
        super(coroutineContext, false);
        this.continuation = AppHelperCoroutines.createCoroutineUnintercepted(biFunctionCallback, this, this);
    }

    @Override
    public void runBlock() {
        Callback<UnitValue> callback = this.continuation;
        try {
            DispatchedTaskKt.resumeCoroutine(AppHelperCoroutines.intercepted(callback), UnitValue.INSTANCE, null, 2);
        } catch (Throwable e) {
            completeExceptionally(AppHelper.failureResult(e));
        }
    }
}
