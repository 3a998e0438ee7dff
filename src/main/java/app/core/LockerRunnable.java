package app.core;

import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;

/**
 * Waits while the user is on the usage-access settings page for the locker; once access is
 * granted it closes that page (request 0), which brings the locker settings back.
 */
public class LockerRunnable implements Runnable {
    public final LockerSettingActivity activity;

    public LockerRunnable(LockerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        while (!activity.isFinishing() && GetPermissionBackActivity.resultPending) {
            if (PrefsHelper2.isUsageStatsAllowed(activity)) {
                GetPermissionBackActivity.resultPending = false;
                activity.finishActivity(0);
                return;
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
