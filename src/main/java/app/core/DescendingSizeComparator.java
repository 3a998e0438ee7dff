/*
 * Orders notification records newest first by comparing their time fields in reverse, so a record
 * with time 200 sorts before one with time 100; a single shared instance is provided.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

import java.util.Comparator;

public final class DescendingSizeComparator implements Comparator {

    public static final DescendingSizeComparator INSTANCE =
            new DescendingSizeComparator();

    @Override
    public final int compare(java.lang.Object left, java.lang.Object right) {
        NotificationRecord leftData = (NotificationRecord) left;
        NotificationRecord rightData = (NotificationRecord) right;
        int mode = QNListActivity.mode;
        return Long.compare(rightData.time, leftData.time);
    }
}
