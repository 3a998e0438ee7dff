/*
 * Sorts AppInfo2 entries by lastUpdateTime in descending order; any other element type fails the
 * cast with ClassCastException.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.PreInstallAppActivity;

import java.util.Comparator;

/** Orders items by timestamp, newest first. */
public class DescendingComparator2 implements Comparator {
    /**
     * The adapter argument is never stored or used.
     */
    public DescendingComparator2(PreInstallAppActivity.AppListAdapter adapter) { }

    @Override
    public int compare(Object o, Object o2) {
        long diff = ((AppInfo2) o).lastUpdateTime - ((AppInfo2) o2).lastUpdateTime;
        // For example, 200 against 100 gives -1, so 200 sorts first.
        if (diff > 0) return -1;
        if (diff < 0) return 1;
        return 0;
    }
}
