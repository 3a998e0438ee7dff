/*
 * Fixed-size List<Integer> view over the slice [start, end) of an int array. It holds the given
 * array rather than a copy: reads and set go straight to it, and subList returns another view on
 * the same array with shifted bounds. Searches accept only Integer arguments and report positions
 * relative to start. toString reads the first slot unconditionally and isEmpty reports false, so a
 * view relies on start < end; subList keeps this by returning an empty list for an empty range.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int end;
    public final int start;

    @Override
    public boolean isEmpty() {
        return false;
    }

    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof Integer) {
            int[] values = this.array;
            int value = ((Integer) obj).intValue();
            for (int i = this.start; i < this.end; i++) {
                if (values[i] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayView)) {
            // Lists of other types fall back to AbstractList's element-by-element comparison.
            return super.equals(obj);
        }
        IntArrayView intArrayView = (IntArrayView) obj;
        int size = size();
        if (intArrayView.size() != size) {
            return false;
        }
        // The two views may sit at different offsets in different arrays, so indexes are shifted
        // by each view's own start.
        for (int i = 0; i < size; i++) {
            if (this.array[this.start + i] != intArrayView.array[intArrayView.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int index) {
        MessagingUtils.checkElementIndex(index, size());
        return Integer.valueOf(this.array[this.start + index]);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = this.start; i < this.end; i++) {
            // Uses the same recurrence as List.hashCode, with an Integer's hash equal to its
            // value, so equal lists hash equally; for example [1, 2] gives (31 + 1) * 31 + 2 =
            // 994.
            hash = (hash * 31) + this.array[i];
        }
        return hash;
    }

    @Override
    public int indexOf(Object obj) {
        int found;
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int[] values = this.array;
        int value = ((Integer) obj).intValue();
        int from = this.start;
        int to = this.end;
        int result = -1;
        int i = from;
        while (true) {
            if (i >= to) {
                found = -1;
                break;
            } else if (values[i] == value) {
                found = i;
                break;
            } else {
                i++;
            }
        }
        if (found >= 0) {
            // Converts the array index back to a list index; for example start 2 with a match at
            // array index 5 gives 3.
            result = found - this.start;
        }
        return result;
    }

    @Override
    public int lastIndexOf(Object obj) {
        int result = -1;
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int[] values = this.array;
        int value = ((Integer) obj).intValue();
        int from = this.start;
        int i = this.end - 1;
        while (true) {
            if (i < from) {
                // The scan runs downward from end - 1 and stops below start; -1 marks no match.
                i = -1;
                break;
            }
            if (values[i] == value) {
                break;
            }
            i--;
        }
        if (i >= 0) {
            result = i - this.start;
        }
        return result;
    }

    @Override
    public Object set(int index, Object obj) {
        Integer newValue = (Integer) obj;
        MessagingUtils.checkElementIndex(index, size());
        int[] values = this.array;
        int position = this.start + index;
        int oldValue = values[position];
        // The index is checked first, so a bad index fails before a null value is noticed; a null
        // then throws before the array is changed.
        Objects.requireNonNull(newValue);
        values[position] = newValue.intValue();
        return Integer.valueOf(oldValue);
    }

    @Override
    public int size() {
        return this.end - this.start;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        MessagingUtils.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        int[] values = this.array;
        int offset = this.start;
        // Bounds are offset by start; for example a view with start 3 and subList(1, 4) covers
        // array indexes 4 up to 7 exclusive.
        return new IntArrayView(values, fromIndex + offset, offset + toIndex);
    }

    @Override
    public String toString() {
        // The initial capacity assumes about five characters per element.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.array[this.start]);
        for (int i = this.start + 1; i < this.end; i++) {
            sb.append(", ");
            sb.append(this.array[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
