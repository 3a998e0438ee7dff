/*
 * Shared comparator that orders SourceRef.Keyed objects by the natural order of their keys. Any
 * other argument type fails the cast.
 */
package app.core;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public static final KeyComparator INSTANCE = new KeyComparator();

    @Override
    public final int compare(Object left, Object right) {
        SourceRef.Keyed first = (SourceRef.Keyed) left;
        SourceRef.Keyed second = (SourceRef.Keyed) right;
        return first.getKey().compareTo(second.getKey());
    }
}
