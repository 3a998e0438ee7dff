/*
 * A collector that maps each incoming number to a Boolean, true when the number is greater than
 * zero, and passes it to the wrapped downstream collector. invoke is also its own resume path. The
 * local EmitFrame keeps the label and result, and resuming the frame after a suspended emit calls
 * invoke again with a null value. That call only reaches the label 1 branch, which never reads the
 * value.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import app.core.AppHelper;
import app.core.Callback;
import app.core.CallbackFrame;
import app.core.CoroutineDebugInfo;
import app.core.CoroutineSingletons;
import app.core.StringDecoder;
import app.core.SuspendAction;
import app.core.UnitValue;

public final class MappedFlowCollector implements SuspendAction {
    public final SuspendAction $this_unsafeFlow;

    public MappedFlowCollector(SuspendAction suspendAction) {
        this.$this_unsafeFlow = suspendAction;
    }

    @Override
    public Object invoke(Object obj, Callback callback) {
        @CoroutineDebugInfo(c = "com.ns.phone.boost.cleaner.billingrepo.BillingRepository$addSkuFlows$$inlined$map$1$2", f = "BillingRepository.kt", l = 137, m = "emit")
        final class EmitFrame extends CallbackFrame {
            public int label;
            public Object result;

            public EmitFrame(Callback completion) {
                super(completion);
            }

            @Override
            public final Object resumeWithResult(Object result) {
                this.result = result;
                // The high bit marks the frame as resuming, so the next invoke reuses this frame
                // instead of wrapping it in a new one.
                label |= 0x80000000;
                return MappedFlowCollector.this.invoke(null, this);
            }
        }
        EmitFrame frame;
        // Reuse the frame when resuming, otherwise start a new one
        reuse: {
            if (callback instanceof EmitFrame) {
                frame = (EmitFrame) callback;
                int label = frame.label;
                if ((label & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears that bit, so a label of 0x80000001
                    // becomes 1 and selects the branch after the emit.
                    frame.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            frame = new EmitFrame(callback);
        }
        Object result = frame.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = frame.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            AppHelper.throwOnFailure(result);
        } else {
            AppHelper.throwOnFailure(result);
            SuspendAction suspendAction = this.$this_unsafeFlow;
            // For example, 3 maps to true, while 0 and -1 map to false. obj must be a Number here.
            Boolean valueOf = ((Number) obj).intValue() > 0;
            frame.label = 1;
            if (suspendAction.invoke(valueOf, frame) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return UnitValue.INSTANCE;
    }
}
