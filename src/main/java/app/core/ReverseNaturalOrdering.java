/*
 * Comparator that orders Comparable values from largest to smallest; reverse yields the shared
 * natural ordering.
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;

public final class ReverseNaturalOrdering extends BaseOrdering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Only the first argument is null-checked, and identical references compare equal without
        // calling compareTo. Example: compare(1, 2) returns 2.compareTo(1), which is positive, so
        // 2 sorts first.
        Objects.requireNonNull(comparable);
        if (comparable == comparable2) {
            return 0;
        }
        return comparable2.compareTo(comparable);
    }

    @Override
    public BaseOrdering reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public String toString() {
        return "Ordering.natural().reverse()";
    }
}
