/*
 * Continuation that holds BillingFlowCollector.emit's state across suspensions: label picks the
 * resume point, collector and list carry the saved locals, and result holds the value it was
 * resumed with.
 */
package app.core;

@DebugMetadata(c = "com.ns.phone.boost.cleaner.billingrepo.BillingViewModel$postMessagesFromBillingFlow$1$invokeSuspend$$inlined$collect$1", f = "BillingViewModel.kt", l = {
        140,
        141},
        m = "emit")
public final class BillingFlowContinuation extends ChainedLink {
    public Object collector;
    public int label;
    public Object list;
    public final BillingFlowCollector parent;
    public Object result;

    public BillingFlowContinuation(BillingFlowCollector bVar, Continuation2 continuation) {
        super(continuation);
        this.parent = bVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume so emit reuses this object; the null first
        // argument is ignored because label is then 1 or 2.
        this.label |= Integer.MIN_VALUE;
        return this.parent.emit(null, this);
    }
}
