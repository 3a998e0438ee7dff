/*
 * Turns each list emitted upstream into a list of KeyFlagPair and passes it downstream, written as
 * a resumable state machine. invoke either starts fresh at label 0, or resumes at label 1 after
 * the downstream call suspended. A fresh start drops entries without a key and pairs each
 * remaining key with its Boolean value. ResumableEmit keeps the result and label between calls,
 * and its invokeSuspend re-enters invoke with a null list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SkuListCollector implements SuspendAction {
    public final SuspendAction downstream;

    public SkuListCollector(SuspendAction suspendAction) {
        this.downstream = suspendAction;
    }

    @Override
    public Object invoke(Object obj, Callback callback) {
        ResumableEmit emitFrame;
        resolve:
        {
            if (callback instanceof ResumableEmit) {
                emitFrame = (ResumableEmit) callback;
                int i = emitFrame.label;
                // The high bit marks a frame handed back by ResumableEmit.invokeSuspend, so it is
                // cleared and the frame reused. Any other callback is wrapped in a fresh frame.
                if ((i & Integer.MIN_VALUE) != 0) {
                    emitFrame.label = i - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            emitFrame = new ResumableEmit(callback);
        }
        Object obj2 = emitFrame.result;
        CoroutineSingletons coroutine_suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = emitFrame.label;
        // Label 1 means downstream already ran and suspended, so only its result is checked. Any
        // other nonzero label is an invalid state.
        if (i2 != 0) {
            if (i2 != 1) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            AppHelper.throwOnFailure(obj2);
        } else {
            AppHelper.throwOnFailure(obj2);
            SuspendAction suspendAction = this.downstream;
            Iterable iterable = (List) obj;
            // Keep only entries that have a key, then pair each key with its flag.
            ArrayList arrayList = new ArrayList();
            for (Object obj3 : iterable) {
                if (Boolean.valueOf(((KeyValuePair) obj3).key != null).booleanValue()) {
                    arrayList.add(obj3);
                }
            }
            int collectionSizeOrDefault = AppHelper.collectionSizeOrDefault(arrayList, 10);
            ArrayList arrayList2 = new ArrayList(collectionSizeOrDefault);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                KeyValuePair keyValuePair = (KeyValuePair) it.next();
                Object key = keyValuePair.key;
                // The filter above kept only entries with a non-null key. The value must be a
                // non-null Boolean, or unboxing throws.
                Intrinsics.checkNotNull(key);
                Key2 key2 = (Key2) key;
                boolean booleanValue = (Boolean) keyValuePair.value;
                arrayList2.add(new KeyFlagPair(key2, booleanValue));
            }
            // The label is set before downstream is called, so a suspended call resumes into the
            // label 1 branch.
            emitFrame.label = 1;
            if (suspendAction.invoke(arrayList2, emitFrame) == coroutine_suspended2) {
                return coroutine_suspended2;
            }
        }
        return UnitValue.INSTANCE;
    }

    @DebugMetadata(c = "com.ns.phone.boost.cleaner.billingrepo.BillingViewModel$getSkuDetailList$$inlined$map$1$2", f = "BillingViewModel.kt", l = {141}, m = "emit")
    private final class ResumableEmit extends ChainedLink {
        public int label;
        public Object result;

        public ResumableEmit(Callback callback) {
            super(callback);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Setting the high bit tells invoke to reuse this frame instead of wrapping it again.
            this.label |= Integer.MIN_VALUE;
            return SkuListCollector.this.invoke(null, this);
        }
    }
}
