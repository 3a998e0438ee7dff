/*
 * Collector for the billing flow that receives a list of product id strings, keeps only those
 * found in SkuList.savedList, refreshes purchases through the repository, then passes the kept ids
 * to the view model's emitter. emit is a resumable state machine: label 0 is a fresh call, label 1
 * resumes after queryPurchases and label 2 resumes after the emitter. Locals needed across a
 * suspension are parked on a BillingFlowContinuation.
 */
package app.core;

import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowCollector implements SuspendAction {
    public final BillingMessageCoroutine coroutine;

    public BillingFlowCollector(BillingMessageCoroutine billingMessageCoroutine) {
        this.coroutine = billingMessageCoroutine;
    }

    @Override
    public Object emit(Object obj, Continuation2 continuation) {
        BillingFlowContinuation continuation2;
        resolve:
        {
            // A BillingFlowContinuation whose label has the sign bit set is being resumed by its
            // own invokeSuspend, so the bit is cleared and that object is reused; otherwise a new
            // continuation wraps the caller's.
            if (continuation instanceof BillingFlowContinuation) {
                continuation2 = (BillingFlowContinuation) continuation;
                int i2 = continuation2.label;
                if ((i2 & Integer.MIN_VALUE) != 0) {
                    continuation2.label = i2 - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            continuation2 = new BillingFlowContinuation(this, continuation);
        }
        Object obj3 = continuation2.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = continuation2.label;
        List list;
        BillingFlowCollector bVar;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                AppHelper.throwOnFailure(obj3);
                return UnitValue.INSTANCE;
            }
            // Resuming after queryPurchases: restores the filtered list and collector saved before
            // suspending.
            list = (List) continuation2.list;
            bVar = (BillingFlowCollector) continuation2.collector;
            AppHelper.throwOnFailure(obj3);
        } else {
            AppHelper.throwOnFailure(obj3);
            Iterable iterable = (List) obj;
            ArrayList arrayList = new ArrayList();
            for (Object obj4 : iterable) {
                // Each element is cast to String, so a non-String element throws
                // ClassCastException. Example: incoming [a, b] with savedList holding only b keeps
                // [b].
                if (SkuList.savedList.contains((String) obj4)) {
                    arrayList.add(obj4);
                }
            }
            // When nothing matched, the method returns without querying purchases or emitting.
            if (arrayList.isEmpty()) {
                return UnitValue.INSTANCE;
            }
            BillingRepository repository = coroutine.viewModel.repository;
            // State is saved and label set to 1 before the call, so that if it suspends, the next
            // resume lands in the restore branch.
            continuation2.collector = this;
            continuation2.list = arrayList;
            continuation2.label = 1;
            if (repository.queryPurchases(continuation2) == coroutineSingletons) {
                return coroutineSingletons;
            }
            bVar = this;
            list = arrayList;
        }
        Emitter mutable = bVar.coroutine.viewModel.emitter;
        // Saved references are cleared before the last suspension, because the label 2 branch only
        // checks for failure and finishes.
        continuation2.collector = null;
        continuation2.list = null;
        continuation2.label = 2;
        if (mutable.emit(list, continuation2) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return UnitValue.INSTANCE;
    }
}
