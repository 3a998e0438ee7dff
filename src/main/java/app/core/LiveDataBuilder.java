/*
 * Groups the inputs of a live-data producer: the target, a block that takes a scope and a
 * callback, a timeout, the executor source and a completion callback. The two Job fields start
 * null and stay settable after construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataBuilder<T> {
    public final LiveDataTarget<T> liveData;
    public final BiFunctionCallback<LiveDataScope<T>, Callback<? super UnitValue>, Object> block;

    public final long timeoutMillis;

    public final TaskExecutorSource scope;

    public final LambdaInterface<UnitValue> onDone;

    /**
     * Null until assigned from outside, as is job below.
     */
    public Job cancelJob;

    public Job job;

    public LiveDataBuilder(
            LiveDataTarget<T> liveData,
            BiFunctionCallback<? super LiveDataScope<T>, ? super Callback<? super UnitValue>, ?> block,
            long timeoutInMs,
            TaskExecutorSource scope,
            LambdaInterface<UnitValue> onDone) {
        // Every reference argument except the timeout must be non-null, or construction fails
        // here.
        Intrinsics.checkNotNull(liveData, "liveData");
        Intrinsics.checkNotNull(block, "block");
        Intrinsics.checkNotNull(scope, "scope");
        Intrinsics.checkNotNull(onDone, "onDone");
        this.liveData = liveData;
        // Unchecked cast that narrows the wildcard parameter types to the fixed types of the
        // field.
        this.block = (BiFunctionCallback<LiveDataScope<T>, Callback<? super UnitValue>, Object>) block;
        this.timeoutMillis = timeoutInMs;
        this.scope = scope;
        this.onDone = onDone;
    }
}
