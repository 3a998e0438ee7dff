/*
 * Loads the app list at background thread priority and hands it to the activity's handler as a
 * message with what 0. The list is therefore processed on that handler's thread rather than on the
 * loading thread.
 */
package app.core;

import android.os.Process;

import com.ns.phone.boost.cleaner.app.locker.ApplockStep1Activity;

import java.util.List;

public class ApplockLoadTask implements Runnable {
    public final ApplockStep1Activity activity;

    public ApplockLoadTask(ApplockStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        List<AppEntry> apps = new AppListProvider(activity.getApplicationContext()).loadApps();
        activity.handler.obtainMessage(0, apps).sendToTarget();
    }
}
