/*
 * Shared paid-event listener for ads that only checks that the reported AdValue is non-null.
 */
package app.core;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class PaidEventListener implements OnPaidEventListener {
    public static final PaidEventListener INSTANCE = new PaidEventListener();

    @Override
    public final void onPaidEvent(AdValue it2) {
        Intrinsics.checkNotNullParameter(it2, "it");
    }
}
