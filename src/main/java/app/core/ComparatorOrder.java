/*
 * Order that delegates compare, equals, hashCode and toString to a wrapped comparator. Two orders
 * wrapping equal comparators are therefore equal and hash alike.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ComparatorOrder<T> extends BaseOrder<T> implements Serializable {
    public final Comparator<T> comparator;

    public ComparatorOrder(Comparator<T> comparator) {
        // Rejecting null here means the delegating methods never dereference a null comparator.
        Objects.requireNonNull(comparator);
        this.comparator = comparator;
    }

    @Override
    public int compare(T a, T b) {
        return comparator.compare(a, b);
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ComparatorOrder) {
            ComparatorOrder<?> that = (ComparatorOrder<?>) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }



}
