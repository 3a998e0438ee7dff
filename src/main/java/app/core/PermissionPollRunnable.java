/*
 * Background loop for QNListActivity that waits, while a permission result is pending, for
 * DeviceUtils.isRunningProtected to report true. It then clears the pending flag and finishes the
 * child activity started with request code 2049.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

public class PermissionPollRunnable implements Runnable {
    public final QNListActivity activity;

    public PermissionPollRunnable(QNListActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Priority 10 is THREAD_PRIORITY_BACKGROUND; the loop never sleeps, so it must not run on
        // the main thread.
        android.os.Process.setThreadPriority(10);
        // Busy-polls until the permission is granted or the activity goes away
        while (true) {
            if (!this.activity.isFinishing() && GetPermissionBackActivity.resultPending) {
                if (DeviceUtils.isRunningProtected(this.activity)) {
                    GetPermissionBackActivity.resultPending = false;
                    this.activity.finishActivity(2049);
                    return;
                }
            } else {
                return;
            }
        }
    }
}
