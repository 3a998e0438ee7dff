/*
 * A flow of one Boolean built from several source flows. Collecting it hands the sources, the
 * array factory and the VIP-checking transform to AppHelper.selectUnbiased, which drives the
 * combine. A suspended marker is passed through unchanged; any other result becomes Unit.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.AppHelper;
import app.core.Callback;
import app.core.CoroutineSingletons;
import app.core.Disposable;
import app.core.SuspendAction;
import app.core.UnitValue;

public final class CombinedPurchaseFlow implements Disposable<Boolean> {
    public final Disposable[] $flows$inlined;

    public CombinedPurchaseFlow(Disposable[] disposableArr) {
        this.$flows$inlined = disposableArr;
    }

    @Override
    public Object collect(SuspendAction suspendAction, Callback callback) {
        Disposable[] disposableArr = this.$flows$inlined;
        Object selectUnbiased = AppHelper.selectUnbiased(suspendAction, disposableArr, new CombineArrayFactory(disposableArr), new CombineTransform(null), callback);
        return selectUnbiased == CoroutineSingletons.COROUTINE_SUSPENDED ? selectUnbiased : UnitValue.INSTANCE;
    }
}
