package app.core;

import java.util.Comparator;

/**
 * Comparator class to be applied during sorting of CleanItem objects. The sorting is in descending order.
 *
 */
public class DescendingComparator implements Comparator<CleanItem> {
    /**
     * Initialize a comparator
     */
    public DescendingComparator(AppListFragment2 ignore) { }

    @Override
    public int compare(CleanItem o1, CleanItem o2) {
        long delta = o1.size - o2.size;
        return (delta > 0) ? -1 : ((delta < 0) ? 1 : 0);
    }
}
