/*
 * Wraps an upstream flow so each emitted list passes through SkuListCollector before reaching the
 * given action. collect returns the suspension marker when upstream suspends and Unit otherwise.
 */
package app.core;

import java.util.List;

public final class ListMapFlow implements Disposable<List<? extends KeyFlagPair>> {
    public final Disposable upstream;

    public ListMapFlow(Disposable disposable) {
        this.upstream = disposable;
    }

    @Override
    public Object collect(SuspendAction suspendAction, Callback callback) {
        Object collect = this.upstream.collect(new SkuListCollector(suspendAction), callback);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
