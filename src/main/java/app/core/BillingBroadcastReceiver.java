/*
 * Receives billing broadcasts and passes each one to the PurchaseUpdateListener as an outcome and
 * a purchase list, both taken from the intent by internal helpers of the Play Billing library.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zza;

import java.util.List;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public boolean registered;
    public final BillingReceiverManager manager;
    public final PurchaseUpdateListener listener;

    public BillingBroadcastReceiver(BillingReceiverManager manager, PurchaseUpdateListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The outcome is read from the whole intent and the purchase list from its extras bundle.
        BillingOutcome billingOutcome = zza.zzg(intent, "BillingBroadcastManager");
        List purchases = zza.zzi(intent.getExtras());
        this.listener.onPurchasesUpdated(billingOutcome, purchases);
    }
}
