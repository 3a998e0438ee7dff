/*
 * Handles a tap that enables charge monitoring. It first requires usage-stats access. Without it,
 * the tap shows a guide dialog, hides the activity's overlay and marks settings as opened. When
 * the dialog is dismissed without being handled, the flag is cleared and the overlay returns. With
 * access granted but monitoring off, the tap opens the charge monitor settings screen for a result
 * and also hides the overlay.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorSettingActivity;
import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeWatcherClickListener2 implements View.OnClickListener {
    public final ChargeWatcherActivity activity;

    public ChargeWatcherClickListener2(ChargeWatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PrefsStore2.isUsageStatsAllowed(activity.getApplicationContext())) {
            Dialog guide = new GuideDialog(activity, 3, false, activity);
            guide.show();
            activity.settingsOpened = true;

            guide.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // handled is a static flag on GuideDialog, read when the dialog is dismissed
                    // rather than when it is shown.
                    if(!GuideDialog.handled) {
                        activity.settingsOpened = false;
                        activity.addOverlay();
                    }
                }
            });
            activity.removeOverlay();
            return;
        }

        // When access is allowed and monitoring is already enabled, the tap does nothing.
        if (!DeviceState.isMonitoringEnabled()) {
            Intent intent = new Intent();
            intent.setClass(activity, ChargeMonitorSettingActivity.class);
            // Request code 0 identifies this launch when the activity receives the result.
            activity.startActivityForResult(intent, 0);
            activity.settingsOpened = true;
            activity.removeOverlay();
        }
    }
}
