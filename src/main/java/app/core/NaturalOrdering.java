/*
 * Singleton ordering that compares Comparable values with their own compareTo and rejects a null
 * on either side with NullPointerException. Its reverse is the shared ReverseNaturalOrdering
 * instance, and its text form is "Ordering.natural()".
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends Ordering2 implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable comparable = (Comparable) left;
        Comparable otherComparable = (Comparable) right;
        // Both sides are checked so that a null right argument fails here too, not only a null
        // left one.
        Objects.requireNonNull(comparable);
        Objects.requireNonNull(otherComparable);
        return comparable.compareTo(otherComparable);
    }

    @Override
    public final Ordering2 reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
