/*
 * Takes a snapshot of the activity's pending items and, when run, asks the ActivityManager to kill
 * each package's background processes. Any failure is logged and the loop goes on.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.PowerBoostSlightActivity;

import java.util.ArrayList;
import java.util.List;

/** Stops the background processes of the apps the slight power boost shows. */
public class KillProcessesTask implements Runnable {
    public final PowerBoostSlightActivity activity;
    public final List<ScanItem> items;

    public KillProcessesTask(PowerBoostSlightActivity activity) {
        this.activity = activity;
        // Copied so that changes to pendingItems after construction do not affect the run.
        this.items = new ArrayList<>(activity.pendingItems);
    }

    @Override
    public void run() {
        for (ScanItem item : items) {
            try {
                activity.activityManager.killBackgroundProcesses(item.packageName);
            } catch (Exception e) {
                Analytics.logException(e);
            }
        }
    }
}
