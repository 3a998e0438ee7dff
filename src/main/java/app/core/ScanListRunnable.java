/*
 * Builds a ScanResult from a given list and totals the items' sizes, so sizes of 100 and 250 give
 * 350. It hands the result to the activity's handler as message 1, and the list is then handled on
 * that handler's thread.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

import java.util.List;

// Shows a recent system cache scan again instead of scanning anew (message 1).
public class ScanListRunnable implements Runnable {
    public final SysCacheClearActivity activity;
    public final List<AppInfo2> items;

    public ScanListRunnable(SysCacheClearActivity activity, List<AppInfo2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        ScanResult result = new ScanResult();
        result.items = items;
        // An empty list adds nothing, so totalSize keeps its starting value.
        for (AppInfo2 item : items) {
            result.totalSize += item.size;
        }
        activity.uiHandler.obtainMessage(1, result).sendToTarget();
    }
}
