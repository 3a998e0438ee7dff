/*
 * Coroutine body that, given a TaskExecutorSource receiver, either passes its scope to case_.do__2
 * or cancels the job taken from the source's executor. create builds a new instance bound to the
 * same scope and stores the receiver in result. invokeSuspend and apply run the same test: when
 * case_.if__2() compares at or after x6.l11l.INITIALIZED they call do__2, otherwise they call
 * AppHelper.cancelJobIfPresent. Both return UnitValue.INSTANCE.
 */
package app.core;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.jvm.internal.Intrinsics;

@DebugInfo(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class LifecycleRegisterCoroutine extends AbstractLambda implements BiFunctionCallback  {
    public final LifecycleCoroutineScopeImpl scope;
    public Object result;

    public LifecycleRegisterCoroutine(LifecycleCoroutineScopeImpl r, Callback continuation) {
        super(2, continuation);
        this.scope = r;
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        final LifecycleRegisterCoroutine continuation2 = new LifecycleRegisterCoroutine(scope, continuation);
        // The receiver is kept here so that invokeSuspend can later cast it to TaskExecutorSource.
        continuation2.result = obj;
        return (Callback<UnitValue>) (Callback) continuation2;
    }

    // Takes the receiver from its first argument instead of from result, checks the completion
    // argument is non-null, then runs the same test directly.
    @Override
    public final Object apply(Object obj, Object obj2) {
        Callback completion = (Callback)obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        LifecycleCoroutineScopeImpl currentScope = scope;
        completion.getDelegate();
        UnitValue res = UnitValue.INSTANCE;

        AppHelper.throwOnFailure(res);
        final TaskExecutorSource source = (TaskExecutorSource)obj;
        // A result of 0 or more means the state is INITIALIZED or later, so the scope is passed
        // on; otherwise the job is cancelled.
        if (currentScope.case_.if__2().compareTo(x6.l11l.INITIALIZED) >= 0) {
            currentScope.case_.do__2(currentScope);
        } else {
            AppHelper.cancelJobIfPresent(source.getExecutor(), null, 1, null);
        }

        return res;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppHelper.throwOnFailure(obj);
        final TaskExecutorSource source = (TaskExecutorSource) this.result;
        if (scope.case_.if__2().compareTo(x6.l11l.INITIALIZED) >= 0) {
            scope.case_.do__2(scope);
        } else {
            AppHelper.cancelJobIfPresent(source.getExecutor(), null, 1, null);
        }
        return UnitValue.INSTANCE;
    }
}
