/*
 * Background runnable that polls for usage-stats access while the cache-clear activity is alive
 * and a result is pending. Once access is granted, it launches the permission-return activity to
 * bring the user back.
 */
package app.core;

import android.content.Intent;
import android.os.SystemClock;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

public class PermissionWatchdog implements Runnable {

    public final SysCacheClearActivity activity;

    public PermissionWatchdog(SysCacheClearActivity sysCacheClearActivity) {
        this.activity = sysCacheClearActivity;
    }

    @Override
    public void run() {
        // Lowers this thread's priority, since the thread only polls.
        android.os.Process.setThreadPriority(10);
        // Poll until the permission is granted, then bring the user back to the app
        while (!this.activity.isFinishing() && GetPermissionBackActivity.resultPending) {
            if (PrefsHelper2.isUsageStatsAllowed(CleanApp.instance.getApplicationContext())) {
                // Clears the shared flag before launching, which ends the loop, so this runnable
                // starts the activity once and then exits.
                GetPermissionBackActivity.resultPending = false;
                Intent intent = new Intent(this.activity, GetPermissionBackActivity.class);
                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 1);
                intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode("NScr"));
                intent.addFlags(1141899264);
                this.activity.startActivity(intent);
            }
            // Polls every 50 ms until the loop condition fails.
            SystemClock.sleep(50);
        }
    }
}
