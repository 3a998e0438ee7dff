/*
 * Wraps a forward ordering and compares with the arguments swapped, so reversing a reversed
 * ordering just hands back the wrapped one.
 */
package app.core;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ReverseOrdering<T> extends Ordering2<T> implements Serializable {
    public final Ordering2<? super T> ordering;

    public ReverseOrdering(Ordering2<? super T> forwardOrder) {
        this.ordering = forwardOrder;
    }

    @Override // app.core.Ordering2
    public int compare(T left, T right) {
        // Example: if the forward ordering ranks 1 before 2, this evaluates compare(2, 1) and
        // ranks 2 first.
        return this.ordering.compare(right, left);
    }

    @Override // app.core.Ordering2
    public <S extends T> Ordering2<S> reverse3() {
        return (Ordering2<S>) this.ordering;
    }

    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            return this.ordering.equals(((ReverseOrdering) object).ordering);
        }
        return false;
    }

    public int hashCode() {
        // Negated so a reversed ordering usually hashes apart from its forward one, while
        // reversals of equal orderings still match.
        return -this.ordering.hashCode();
    }

    public String toString() {
        return this.ordering + ".reverse()";
    }
}
