/*
 * Orders CleanItem objects newest first by their time field, and the constructor argument is
 * ignored.
 */
package app.core;

import java.util.Comparator;

public class TimeDescComparator implements Comparator {

    public TimeDescComparator(AppListFragment2 ignore) {}

    @Override
    public int compare(Object o1, Object o2) {
        CleanItem item1 = (CleanItem) o1;
        CleanItem item2 = (CleanItem) o2;
        // Only the sign of the long difference is used, so a larger time sorts earlier and the
        // result stays within -1 to 1.
        long diff = item1.time - item2.time;
        if (diff > 0) {
            return -1;
        } else if (diff < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
