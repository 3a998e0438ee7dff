/*
 * When run, passes BillingResults.code and null to the stored listener's onResult; the listener
 * must be a SkuDetailsCallback or the cast throws ClassCastException.
 */
package app.core;

public final class DispatchRunnable implements Runnable {

    public final ResultListener target;

    public final void run() {
        ResultListener ref = target;
        TaggedValue billingResult = BillingResults.code;
        ((SkuDetailsCallback)ref).onResult(billingResult, null);
    }

    public DispatchRunnable(ResultListener paramm) {
        target = paramm;
    }
}
