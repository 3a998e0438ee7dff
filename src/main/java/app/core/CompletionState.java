/*
 * Holds one finished result together with optional cancellation data: a handler, a callback taking
 * a Throwable, an idempotent-resume token and a cause. Instances act as values: equals and
 * hashCode compare all five fields, and toString prints them under the label
 * CompletedContinuation. Besides the plain constructor there is a bitmask constructor and a static
 * copy helper. Both read an int mask whose bits 2, 4, 8 and 16 stand for the second to fifth
 * fields.
 */
package app.core;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CompletionState {
    /**
     * The completed value; it may be null, and equals, hashCode and toString all handle that.
     */
    public final Object result;
    public final AbstractAnimationLayer cancelHandler;
    /**
     * Stored with Throwable as its exact input type, so it can be called directly with the cancel
     * cause.
     */
    public final SafeCastFunction<Throwable, UnitValue> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletionState(Object result, AbstractAnimationLayer cancelHandler,
            SafeCastFunction<? super Throwable, UnitValue> onCancellation,
            Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        // The unchecked cast lets a callback that accepts any supertype of Throwable be held under
        // the field's narrower declared type.
        this.onCancellation = (SafeCastFunction<Throwable, UnitValue>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Mask bits 2, 4, 8 and 16 replace cancelHandler, onCancellation, idempotentResume and
     * cancelCause with null; bit 1 is not read, so the result always comes from the argument. For
     * example, i = 6 nulls the handler and the callback but keeps the token and the cause.
     */
    public CompletionState(Object obj, AbstractAnimationLayer abstractAnimationLayer,
            SafeCastFunction safeCastFunction, Object obj2, Throwable th, int i) {
        abstractAnimationLayer = (i & 2) != 0 ? null : abstractAnimationLayer;
        safeCastFunction = (i & 4) != 0 ? null : safeCastFunction;
        obj2 = (i & 8) != 0 ? null : obj2;
        th = (i & 16) != 0 ? null : th;
        this.result = obj;
        this.cancelHandler = abstractAnimationLayer;
        this.onCancellation = safeCastFunction;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * For bits 2 and 16, a set bit takes cancelHandler or cancelCause from the given instance, and
     * a clear bit keeps the passed argument. The new object is built with the five-argument
     * constructor.
     */
    public static CompletionState copy$default(CompletionState completionState, Object obj,
            AbstractAnimationLayer abstractAnimationLayer,
            SafeCastFunction safeCastFunction, Object obj2, Throwable th, int i) {
        obj = (i & 1) != 0 ? completionState.result : null;
        if ((i & 2) != 0) {
            abstractAnimationLayer = completionState.cancelHandler;
        }
        AbstractAnimationLayer abstractAnimationLayer2 = abstractAnimationLayer;
        safeCastFunction = (i & 4) != 0 ? completionState.onCancellation : null;
        SafeCastFunction safeCastFunction2 = safeCastFunction;
        obj2 = (i & 8) != 0 ? completionState.idempotentResume : null;
        Object obj3 = obj2;
        if ((i & 16) != 0) {
            th = completionState.cancelCause;
        }
        Objects.requireNonNull(completionState);
        return new CompletionState(obj, abstractAnimationLayer2, safeCastFunction2, obj3, th);
    }

    /**
     * Fields are compared in declaration order with null-safe equality, and the method stops at
     * the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletionState)) {
            return false;
        }
        CompletionState completionState = (CompletionState) obj;
        if (!Intrinsics.areEqual(this.result, completionState.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelHandler, completionState.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, completionState.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idempotentResume, completionState.idempotentResume)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelCause, completionState.cancelCause)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier fold, with each null field counting as 0, so an instance whose
     * five fields are all null hashes to 0. This matches equals, because both methods read the
     * same five fields.
     */
    @Override
    public int hashCode() {
        Object obj = this.result;
        int i = 0;
        int hashCode5 = (obj == null ? 0 : obj.hashCode()) * 31;
        AbstractAnimationLayer abstractAnimationLayer = this.cancelHandler;
        int hashCode6 = (hashCode5 + (abstractAnimationLayer == null ? 0 : abstractAnimationLayer.hashCode())) * 31;
        SafeCastFunction<Throwable, UnitValue> safeCastFunction = this.onCancellation;
        int hashCode7 = (hashCode6 + (safeCastFunction == null ? 0 : safeCastFunction.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode8 = (hashCode7 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        return StringBuilders.create("CompletedContinuation(result=").append(this.result)
                .append(", cancelHandler=").append(this.cancelHandler)
                .append(", onCancellation=").append(this.onCancellation)
                .append(", idempotentResume=").append(this.idempotentResume)
                .append(", cancelCause=").append(this.cancelCause)
                .append(')').toString();
    }
}
