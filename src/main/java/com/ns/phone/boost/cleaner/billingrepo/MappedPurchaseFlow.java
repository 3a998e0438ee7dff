/*
 * Wraps a source flow so that collecting it collects the source through a MappedFlowCollector,
 * which turns each numeric value into a greater-than-zero Boolean for the given collector. A
 * suspended result is returned as is; otherwise collection ends with Unit.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.Callback;
import app.core.CoroutineSingletons;
import app.core.Disposable;
import app.core.SuspendAction;
import app.core.UnitValue;

public final class MappedPurchaseFlow implements Disposable<Boolean> {
    public final Disposable $this_unsafeTransform$inlined;

    public MappedPurchaseFlow(Disposable disposable) {
        this.$this_unsafeTransform$inlined = disposable;
    }

    @Override
    public Object collect(SuspendAction suspendAction, Callback callback) {
        MappedFlowCollector mappedFlowCollector = new MappedFlowCollector(suspendAction);
        Object collect = this.$this_unsafeTransform$inlined.collect(mappedFlowCollector, callback);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
