/*
 * Orders Holder objects by the timestamp of the CleanItem each holds, newest first; the
 * constructor argument is ignored.
 */
package app.core;

import java.util.Comparator;

public class TimestampComparator implements Comparator {
    public TimestampComparator(SortController sortController) {}

    @Override
    public int compare(Object obj1, Object obj2) {
        // Both arguments must be Holders whose item is a CleanItem, or the casts throw
        // ClassCastException.
        Holder holder = (Holder)obj1;
        Holder holder2 = (Holder)obj2;
        long first = ((CleanItem)holder.item).timestamp;
        long second = ((CleanItem)holder2.item).timestamp;
        // A larger timestamp sorts earlier: 200 against 100 gives -1, and equal timestamps give 0.
        if (first - second > 0) {
            return -1;
        }
        if (first - second < 0) {
            return 1;
        }
        return 0;

    }
}
