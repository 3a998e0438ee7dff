/*
 * Dialog button handler that opens PurchaseActivity from MainActivity after recording purchase
 * source 1 and sub-source 0 in Analytics; the index of the pressed button is ignored.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.billingrepo.PurchaseActivity;

import java.util.Objects;

public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PurchaseDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        BaseActivity baseActivity = this.activity;
        Objects.requireNonNull(baseActivity);
        Analytics.setPurchaseSource(1);
        Analytics.setPurchaseSubSource(0);

        // The intent is explicit and carries no extras or flags; only the target class is set.
        Intent intent = new Intent();
        intent.setClass(baseActivity, PurchaseActivity.class);
        baseActivity.startActivity(intent);
    }
}
