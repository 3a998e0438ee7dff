/*
 * Sets the given ApplockStep1Activity's pendingFlag, each time it runs, to the result of
 * DisplayUtils.hasRunningProcess for the application instance.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.locker.ApplockStep1Activity;

public class ApplockRestoreTask implements Runnable {

    public final ApplockStep1Activity activity;

    public ApplockRestoreTask(ApplockStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pendingFlag = DisplayUtils.hasRunningProcess(CleanApp.instance);
    }
}
