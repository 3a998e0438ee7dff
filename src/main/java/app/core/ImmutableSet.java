/*
 * Immutable hash set built by open addressing: construct hashes each element into a power-of-two
 * table, drops duplicates, and returns an empty, singleton or table-backed set. copyOf reuses an
 * immutable set when it is not sorted and not a partial view, and otherwise copies the collection
 * to an array first. toImmutableList builds a list on first call and caches it in asList. equals
 * exits early on differing hash codes, then compares size and containment.
 */
package app.core;

import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableSet<E> extends ReadOnlyCollection<E> implements Set<E> {
    public static final int ZERO = 0;

    @NullableDecl
    @RetainedWith
    public transient ImmutableList<E> asList;

    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
        Object[] array;
        // Sorted sets are always copied, even when immutable.
        boolean isImmutable = (elements instanceof ImmutableSet) && !(elements instanceof SortedSet);
        if (isImmutable) {
            ImmutableSet<E> result = (ImmutableSet) elements;
            if (!result.isPartialView()) {
                return result;
            }
        }
        array = elements.toArray();
        return construct(array.length, array);
    }

    public static <E> ImmutableSet<E> of(E e1, E e2, E e3) {
        return construct(3, new Object[]{e1, e2, e3});
    }

    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        // 751619276 is 0.7 × 2^30 rounded down, so any larger set would exceed the 0.7 load factor
        // even at the maximum table size of 2^30.
        if (max < 751619276) {
            // Smallest power of two at least max; for example max 10 gives highestOneBit(9) = 8,
            // shifted to 16.
            int tableSize = Integer.highestOneBit(max - 1) << 1;
            // Doubles until the load is at most 0.7: 16 × 0.7 = 11.2 covers max 10, so 16 stays,
            // while max 12 would give 32.
            while (tableSize * 0.7d < max) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // Max must stay below 2^30; the check is given the message "collection too large".
        MessagingUtils.checkArgument(max < 1073741824, "collection too large");
        return 1073741824;
    }

    /**
     * Reads the first n slots of elements and packs the distinct ones to the front in place, so
     * the passed array is modified; n must not exceed its length.
     */
    public static <E> ImmutableSet<E> construct(int n, Object... elements) {
        int index;
        if (n == 0) {
            return (ImmutableSet<E>) RegularImmutableSet.EMPTY;
        }
        if (n == 1) {
            Object element = elements[0];
            return new SingletonImmutableSet(element);
        }
        int tableSize = chooseTableSize(n);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int hashCode = 0;
        int i = 0;
        int uniques = 0;
        while (i < n) {
            Object element = elements[i];
            MessagingUtils.checkNotNullAtIndex(element, i);
            int elementHash = element.hashCode();
            // The mixed hash spreads bits before masking, while the raw hash is what gets summed
            // into the set's hash code.
            int h = MessagingUtils.mixHashCode(elementHash);
            // Open addressing with linear probing; duplicates are skipped.
            while (true) {
                // Linear probing: each collision moves on to the next slot, wrapping through the
                // mask; the table is always larger than n, so a free slot exists.
                int probe = h;
                index = probe & mask;
                Object existing = table[index];
                if (existing == null) {
                    // Uniques never runs ahead of i, so distinct elements are packed at the front
                    // in first-seen order.
                    elements[uniques] = element;
                    table[index] = element;
                    hashCode += elementHash;
                    uniques++;
                    break;
                }
                if (!existing.equals(element)) {
                    h = probe + 1;
                } else {
                    break;
                }
            }
            i++;
        }
        // Clears the tail left by duplicates; for input a, b, a with n 3, uniques is 2 and slot 2
        // is set to null.
        Arrays.fill(elements, uniques, n, (Object) null);
        // All elements were equal, so a singleton carrying the summed hash is returned.
        if (uniques == 1) {
            Object single = elements[0];
            return new SingletonImmutableSet(single, hashCode);
        } else if (chooseTableSize(uniques) < tableSize / 2) {
            return construct(uniques, elements);
        } else {
            int length = elements.length;
            boolean shouldTrim = false;
            // The array is copied down when under three quarters of it is used; for length 8 it is
            // kept only if uniques is at least 6.
            if (uniques < (length >> 1) + (length >> 2)) {
                shouldTrim = true;
            }
            if (shouldTrim) {
                elements = Arrays.copyOf(elements, uniques);
            }
            return new RegularImmutableSet(elements, hashCode, table, mask, uniques);
        }
    }

    public ImmutableList<E> createAsList() {
        return ImmutableList.fromArrayUnchecked(toArray());
    }

    @Override
    public ImmutableList<E> toImmutableList() {
        // The list is built lazily without synchronization, so concurrent first callers may each
        // build one.
        ImmutableList<E> list = this.asList;
        if (list == null) {
            ImmutableList<E> created = createAsList();
            this.asList = created;
            return created;
        }
        return list;
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        // Differing hash codes prove inequality only when both sets report fast hash codes;
        // otherwise contents are compared.
        if (object instanceof ImmutableSet && isHashCodeFast() && ((ImmutableSet<?>) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        if (object instanceof Set) {
            Set<?> set = (Set<?>) object;
            try {
                // Equal size plus containing every element of the other set means both hold the
                // same elements.
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException e) {
                // Incomparable elements mean the sets are not equal.
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Hashing.hashUnordered(this);
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    /**
     * Subclasses that store their hash can return true to enable the early exit in equals.
     */
    public boolean isHashCodeFast() {
        return false;
    }
}
