/*
 * Presents part of a backing array as a list: element i is read from array[offset + i], while
 * start and end go to ListBase.
 */
package app.core;

public final class ArraySliceList<T> extends ListBase<T> {
    public final T[] array;
    public final int offset;
    public ArraySliceList(T[] array, int offset, int start, int end) {
        super(start, end);
        this.array = array;
        this.offset = offset;
    }
    @Override public T get(int i) { return array[offset + i]; }

    public static final ListBase<Object> EMPTY =
            new ArraySliceList<>(new Object[0], 0, 0, 0);
}
