/*
 * Immutable list over the first length slots of the given array, which is stored by reference
 * rather than copied. It always starts at offset 0 and is never a partial view. EMPTY2 is a shared
 * empty instance.
 */
package app.core;

public class RegularImmutableList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY2 = new RegularImmutableList<>(new Object[0], 0);
    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public int size2() {
        return this.length;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int copyInto(Object[] dst, int dstOffset) {
        System.arraycopy(this.array, 0, dst, dstOffset, this.length);
        // Returns the index just past the copied block: copying 3 elements at offset 2 returns 5.
        return dstOffset + this.length;
    }

    @Override
    public Object[] backingArray() {
        return this.array;
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public E get(int index) {
        // The index is checked against length rather than the array's size, so slots past length
        // stay unreachable.
        MessagingUtils.checkElementIndex(index, this.length);
        return (E) this.array[index];
    }
}
