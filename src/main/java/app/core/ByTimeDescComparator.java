/*
 * Comparator that orders AppInfo2 items by lastUpdateTime, newest first, and ignores the adapter
 * passed to its constructor.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.PreInstallAppActivity;

import java.util.Comparator;

public class ByTimeDescComparator implements Comparator {
    public ByTimeDescComparator(PreInstallAppActivity.AppListAdapter adapter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppInfo2 first = (AppInfo2) o1;
        AppInfo2 second = (AppInfo2) o2;
        // Example: times 200 and 100 give a diff of 100, so the result is -1 and 200 sorts first.
        long diff = first.lastUpdateTime - second.lastUpdateTime;
        if (diff > 0) return -1;
        if (diff < 0) return 1;
        return 0;
    }
}
