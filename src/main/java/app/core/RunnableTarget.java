package app.core;

import com.google.android.gms.internal.play_billing.zzp;

/**
 * Runnable that reports a timeout to a billing listener by calling onPurchasesUpdated with
 * TIMEOUT_RESULT.
 */
public final class RunnableTarget implements Runnable {
    public final BillingListener target;

    @Override
    public final void run() {
        BillingListener target = this.target;
        // The target must also implement PurchaseUpdateListener, or this cast throws
        // ClassCastException.
        PurchaseUpdateListener purchaseUpdateListener = (PurchaseUpdateListener) target;
        purchaseUpdateListener.onPurchasesUpdated(BillingResponseCode.TIMEOUT_RESULT, zzp.zzg());
    }

    public RunnableTarget(BillingListener target) {
        this.target = target;
    }
}
