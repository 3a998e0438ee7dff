/*
 * Coroutine body that subscribes to the repository's billingFlow with a BillingFlowCollector and
 * waits for collection to end. create and invoke each build a new instance bound to the same
 * PremiumViewModel, and invoke starts it at once with the unit value. invokeSuspend uses label 0
 * for the first run and label 1 for the resume after collect suspends. A failure from collect is
 * caught, only the tag is null-checked, and the coroutine still returns the unit value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "", f = "BillingViewModel.kt", l = 122,
        m = "invokeSuspend")
public final class BillingMessageCoroutine extends AbstractLambda implements BiFunctionCallback {
    public final PremiumViewModel viewModel;
    public int label;

    public BillingMessageCoroutine(PremiumViewModel billingViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = billingViewModel;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, StringDecoder.decode(""));
        return (Continuation2<UnitValue>) (Continuation2) new BillingMessageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation2 mVar = (Continuation2) continuation;
        Intrinsics.checkNotNullParameter(mVar, StringDecoder.decode(""));
        // A new instance is started rather than this one, so each invocation begins with label 0.
        return new BillingMessageCoroutine(this.viewModel, mVar).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = this.label;
        // Any label other than 0 or 1 means an invalid resume and throws.
        if (i2 != 0) {
            if (i2 != 1) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            try {
                // A failed resumption result is thrown here and swallowed by the catch, so the
                // coroutine still ends normally.
                AppHelper.throwOnFailure(obj);
            } catch (Throwable th) {
                String str = PremiumViewModel.TAG;
                Intrinsics.checkNotNullExpressionValue(str, StringDecoder.decode(""));
            }
        } else {
            AppHelper.throwOnFailure(obj);
            try {
                Disposable billingFlow = this.viewModel.repository.billingFlow;
                BillingFlowCollector bVar = new BillingFlowCollector(this);
                // label is set before collect so that, if collect suspends, the next invokeSuspend
                // enters the resume branch.
                this.label = 1;
                if (billingFlow.collect(bVar, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            } catch (Throwable th) {
                String str = PremiumViewModel.TAG;
                Intrinsics.checkNotNullExpressionValue(str, StringDecoder.decode(""));
            }
        }
        String str2 = PremiumViewModel.TAG;
        Intrinsics.checkNotNullExpressionValue(str2, StringDecoder.decode(""));
        return UnitValue.INSTANCE;
    }
}
