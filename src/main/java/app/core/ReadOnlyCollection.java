/*
 * Base for unmodifiable collections: add, addAll, clear, remove, removeAll and retainAll all throw
 * UnsupportedOperationException, and subclasses supply contains, createIterator and isPartialView.
 * Iteration, copyInto and toArray read elements through createIterator, except that toArray copies
 * a slice directly when a subclass exposes a backingArray.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ReadOnlyCollection<E> extends AbstractCollection<E>
    implements Serializable {

  /**
   * Zero-length array that toArray() passes on, so an empty collection gets this same shared
   * instance back.
   */
  public static final Object[] EMPTY_ARRAY = {};

  @Override
  @Deprecated
  public final boolean add(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  public abstract boolean isPartialView();

  @Override
  public Iterator<E> iterator() {
    return createIterator();
  }

  /**
   * An empty collection returns the shared ArrayReadOnlyList.EMPTY; otherwise the list is built
   * from a new toArray snapshot.
   */
  public ReadOnlyList<E> toImmutableList() {
    return isEmpty()
        ? (ReadOnlyList<E>) ArrayReadOnlyList.EMPTY
        : ReadOnlyList.fromArray(toArray());
  }

  /**
   * Writes elements in iteration order starting at offset and returns the next free index, e.g.
   * three elements at offset 2 fill 2–4 and return 5.
   */
  public int copyInto(Object[] dst, int offset) {
    for (Iterator<E> itr = createIterator(); itr.hasNext(); ) {
      dst[offset++] = itr.next();
    }
    return offset;
  }

  /**
   * Read only by toArray as the end index of the backingArray slice, so a subclass that returns a
   * non-null backingArray must override this and offset.
   */
  public int size2() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  @Deprecated
  public final boolean remove(Object object) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  @Deprecated
  public final boolean removeAll(Collection<?> oldElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean retainAll(Collection<?> elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object[] toArray() {
    return toArray(EMPTY_ARRAY);
  }

  public int offset() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final <T> T[] toArray(T[] other) {
    Objects.requireNonNull(other);
    int size = size();
    // Too small: copy a slice of the backing array if there is one, else allocate an array of the
    // same component type and exact size.
    if (other.length < size) {
      Object[] internal = backingArray();
      if (internal != null) {
        return (T[]) Arrays.copyOfRange(
            internal, offset(), size2(), (Class<? extends T[]>)other.getClass());
      }
      other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
    } 
    else if (other.length > size) {
      // Extra room: the slot just past the last element is set to null.
      other[size] = null;
    }
    copyInto(other, 0);
    return other;

  }

  @Override
  public abstract boolean contains(@NullableDecl Object object);
  
  public abstract ReadOnlyIterator<E> createIterator();

  public Object[] backingArray() {
    return null;
  }

  public static abstract class Builder<E> {

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
      if (minCapacity < 0) {
        throw new AssertionError("cannot store more than MAX_VALUE elements");
      }
      // Grows by half plus one, e.g. 10 becomes 16; if that is still short, minCapacity is rounded
      // up to a power of two, e.g. old 4 and min 20 give 32, and an overflowed result is clamped
      // to Integer.MAX_VALUE.
      int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
      if (newCapacity < minCapacity) {
        newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
      }
      if (newCapacity < 0) {
        newCapacity = Integer.MAX_VALUE;
      }
      return newCapacity;
    }
  }

  public static abstract class ArrayBuilder<E> extends Builder<E> {
    public Object[] contents;
    public int count;
    public boolean forceCopy;

    public ArrayBuilder(int initialCapacity) {
      Preconditions2.checkNonNegative(initialCapacity, "initialCapacity");
      this.contents = new Object[initialCapacity];
      this.count = 0;
    }

  }

}
