/*
 * A coroutine body that publishes a purchase's SKU list to the repository's skuEmitter shared
 * flow. create and apply2 each build a new instance with the same repository and holder and a new
 * completion callback; apply2 then starts it. resumeWithResult has two states: label 0 reads the
 * SKUs and emits them, and label 1 resumes after the emit suspended. Any other label throws.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.AbstractLambda;
import app.core.AppHelper;
import app.core.BiFunctionCallback;
import app.core.Callback;
import app.core.CoroutineDebugInfo;
import app.core.CoroutineSingletons;
import app.core.MutableSharedFlow;
import app.core.PurchaseHolder;
import app.core.StringDecoder;
import app.core.UnitValue;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@CoroutineDebugInfo(c = "com.ns.phone.boost.cleaner.billingrepo.BillingRepository$consumePurchase$3", f = "BillingRepository.kt", l = 823, m = "invokeSuspend")
public final class ConsumePurchaseContinuation extends AbstractLambda implements BiFunctionCallback {
    public final BillingRepository $repository;
    public final PurchaseHolder $skuDetailsHolder;
    public int label;

    public ConsumePurchaseContinuation(BillingRepository billingRepository, PurchaseHolder purchaseHolder, Callback callback) {
        super(2, callback);
        this.$repository = billingRepository;
        this.$skuDetailsHolder = purchaseHolder;
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        return (Callback<UnitValue>) (Callback) new ConsumePurchaseContinuation(this.$repository, this.$skuDetailsHolder, callback);
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Callback callback = (Callback) obj2;
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        return new ConsumePurchaseContinuation(this.$repository, this.$skuDetailsHolder, callback).resumeWithResult(UnitValue.INSTANCE);
    }

    @Override
    public final Object resumeWithResult(Object resultWrapper) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            AppHelper.throwOnFailure(resultWrapper);
            MutableSharedFlow<List<String>> mutableSharedFlow = this.$repository.skuEmitter;
            ArrayList<String> skus = this.$skuDetailsHolder.getSkus();
            Intrinsics.checkNotNullExpressionValue(skus, StringDecoder.decode(""));
            // Set before the emit so that a suspended emit resumes into the label 1 branch instead
            // of emitting the list a second time.
            this.label = 1;
            // The suspended marker from emit is returned so that the caller suspends too. The next
            // resumeWithResult call then finishes with Unit.
            if (mutableSharedFlow.emit(skus, this) == coroutineSingletons) {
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
