/*
 * A combine step that turns the latest PurchaseType from each source flow into one Boolean, which
 * is true when at least one of them is VIP, and emits it downstream. combine creates a fresh
 * instance for each round, holding the downstream collector in L$0 and the value array in L$1,
 * then runs it. resumeWithResult is a two-state machine: label 0 computes and emits, and label 1
 * resumes after an emit that suspended.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.AbstractLambda;
import app.core.AppHelper;
import app.core.Callback;
import app.core.CoroutineDebugInfo;
import app.core.CoroutineSingletons;
import app.core.ItemClickHandler;
import app.core.StringDecoder;
import app.core.SuspendAction;
import app.core.UnitValue;

@CoroutineDebugInfo(c = "com.ns.phone.boost.cleaner.billingrepo.BillingRepository$isVipPurchased$$inlined$combine$1$3", f = "BillingRepository.kt", l = 335, m = "invokeSuspend")
public final class CombineTransform extends AbstractLambda implements ItemClickHandler {
    public Object L$0;
    public Object L$1;
    public int label;

    public CombineTransform(Callback callback) {
        super(3, callback);
    }

    @Override
    public Object combine(Object obj, Object obj2, Object obj3) {
        SuspendAction suspendAction = (SuspendAction) obj;
        Object[] values = (Object[]) obj2;
        Callback callback = (Callback) obj3;
        CombineTransform combineTransform = new CombineTransform(callback);
        combineTransform.L$0 = suspendAction;
        combineTransform.L$1 = values;
        return combineTransform.resumeWithResult(UnitValue.INSTANCE);
    }

    @Override
    public final Object resumeWithResult(Object resultWrapper) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            AppHelper.throwOnFailure(resultWrapper);
            SuspendAction suspendAction = (SuspendAction) this.L$0;
            BillingRepository.PurchaseType[] purchaseTypeArr = (BillingRepository.PurchaseType[]) (Object[]) this.L$1;
            int length = purchaseTypeArr.length;
            boolean z = false;
            // The scan goes on after a match. For three entries where only the last is VIP, z ends
            // true; an empty array leaves it false.
            for (int i2 = 0; i2 < length; i2++) {
                if (Boolean.valueOf(purchaseTypeArr[i2] == BillingRepository.PurchaseType.VIP)) {
                    z = true;
                }
            }
            Boolean valueOf = z;
            // label is set before the emit so that, if the emit suspends, the next resume only
            // rethrows any failure and does not compute and emit again.
            this.label = 1;
            if (suspendAction.invoke(valueOf, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        } else {
            AppHelper.throwOnFailure(resultWrapper);
        }
        return UnitValue.INSTANCE;
    }
}
