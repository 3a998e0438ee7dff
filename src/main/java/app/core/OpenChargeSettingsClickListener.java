/*
 * Opens the charge monitor settings screen from the charge monitor activity when the bound view is
 * clicked.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorSettingActivity;

import java.util.Objects;

public class OpenChargeSettingsClickListener implements View.OnClickListener {
    public final ChargeMonitorActivity activity;

    public OpenChargeSettingsClickListener(ChargeMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChargeMonitorActivity activity = this.activity;
        boolean isChargingLocal = ChargeMonitorActivity.active;
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.setClass(activity, ChargeMonitorSettingActivity.class);
        // Starting for a result with request code 0 sends the result back to this activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
