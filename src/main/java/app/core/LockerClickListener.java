/*
 * Click handler for the app-lock step screen. It ignores taps until the activity has a selection,
 * then stores the selected packages on the application object and opens LockerSettingActivity with
 * the launch source.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.locker.ApplockStep1Activity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;

public class LockerClickListener implements View.OnClickListener {
    public final ApplockStep1Activity activity;

    public LockerClickListener(ApplockStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasSelection) {
            return;
        }
        // Both branches do the same work and differ only in the int handed to putExtraAndDecode: 0
        // when usage-stats access and overlay permission are both granted, 1 otherwise.
        if (PrefsHelper2.isUsageStatsAllowed(activity.getApplicationContext()) && PrefsHelper2.hasOverlayPermission(activity.getApplicationContext())) {
            CleanApp.instance.lockPackages = activity.selectedPackages;
            Intent intent = new Intent(activity, LockerSettingActivity.class);
            intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 0, ""), activity.launchSource3);
            activity.startActivity(intent);
        } else {
            CleanApp.instance.lockPackages = activity.selectedPackages;
            Intent intent = new Intent(activity, LockerSettingActivity.class);
            intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 1, ""), activity.launchSource3);
            activity.startActivity(intent);
        }
    }
}
