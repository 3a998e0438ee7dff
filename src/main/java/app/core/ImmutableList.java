package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An immutable, random-access {@link List}. Mutating operations throw
 * {@link UnsupportedOperationException}.
 */
public abstract class ImmutableList<E> extends ReadOnlyCollection<E> implements List<E>, RandomAccess {
  /** Shared iterator over the empty list. */
  public static final ListBase<Object> EMPTY = new IndexedListIterator<>(RegularImmutableList.EMPTY2, 0);

  /**
   * Returns an immutable list containing a single element. Null elements are rejected.
   */
  public static <E> ImmutableList<E> singleton(E element) {
    return of(element);
  }

  /**
   * Returns an immutable list containing the given elements, in order. Null elements are rejected.
   */
  public static <E> ImmutableList<E> of(Object... array) {
    for (int i = 0, len = array.length; i < len; i++) {
      MessagingUtils.checkNotNullAtIndex(array[i], i);
    }

    return fromArrayPrefix(array, array.length);
  }

  /**
   * Returns an immutable list with the elements of the given collection. A collection that already
   * is a complete immutable list is returned as is; a partial view is copied.
   */
  public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
    if (elements instanceof ReadOnlyCollection) {
      ImmutableList list = ((ReadOnlyCollection) elements).toImmutableList();
      return list.isPartialView() ? fromArrayUnchecked(list.toArray()) : list;
    }
    return of(elements.toArray());
  }

  /**
   * Returns an immutable list containing the five given elements, in order. Null elements are
   * rejected.
   */
  public static <E> ImmutableList<E> ofFiveElements(E e1, E e2, E e3, E e4, E e5) {
    return of(e1, e2, e3, e4, e5);
  }

  /**
   * Views the first {@code length} elements of the array as an immutable list. Does not check for
   * nulls.
   */
  public static <E> ImmutableList<E> fromArrayPrefix(Object[] array, int length) {
    if (length == 0) {
      return (ImmutableList<E>) RegularImmutableList.EMPTY2;
    }

    return new RegularImmutableList<>(array, length);
  }

  /**
   * Views the array as an immutable list. Does not check for nulls.
   */
  public static <E> ImmutableList<E> fromArrayUnchecked(Object[] array) {
    return fromArrayPrefix(array, array.length);
  }


  @Override
  public ListBase<E> listIterator() {
    return listIterator(0);
  }

  @Override
  public ListBase<E> listIterator(int start) {
    MessagingUtils.checkIndex(start, size());
    if (isEmpty()) {
      return (ListBase<E>) EMPTY;
    }
    return new IndexedListIterator<E>(this, start);
  }

  public static class IndexedListIterator<E> extends ListBase<E> {
    public final ImmutableList<E> list;

    public IndexedListIterator(ImmutableList<E> list, int index) {
      super(list.size(), index);
      this.list = list;
    }

    @Override
    public E elementAt(int index) {
      return list.get(index);
    }
  }

  @Override
  public ReadOnlyIterator<E> createIterator() {
    return listIterator();
  }

  @Override
  public Iterator<E> iterator() {
    return listIterator();
  }

  @Override
  public ImmutableList<E> subList(int fromIndex, int toIndex) {
    MessagingUtils.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    if (length == size()) {
      return this;
    } else if (length == 0) {
      return (ImmutableList<E>) RegularImmutableList.EMPTY2;
    } else {
      return new SubList(fromIndex, length);
    }
  }

  /** A view of a range of this list. */
  public class SubList extends ImmutableList<E> {
    public final transient int offset;
    public final transient int size;

    public SubList(int offset, int size) {
      this.offset = offset;
      this.size = size;
    }

    @Override public int size() {
      return size;
    }

    @Override
    public E get(int index) {
      MessagingUtils.checkElementIndex(index, size);
      return ImmutableList.this.get(index + offset);
    }

    @Override
    public Iterator<E> iterator() {
      return listIterator();
    }

    @Override
    public int offset() {
      return offset + ImmutableList.this.offset();
    }

    @Override
    public int size2() {
      return offset + size + ImmutableList.this.offset();
    }

    @Override
    public Object[] backingArray() {
      return ImmutableList.this.backingArray();
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
      MessagingUtils.checkPositionIndexes(fromIndex, toIndex, size);
      ImmutableList<E> parent = ImmutableList.this;
      int offset = this.offset;
      return parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override public boolean isPartialView() {
      return true;
    }
  }

  @Deprecated
  @Override public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int indexOf(@NullableDecl Object object) {
    if (object == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(@NullableDecl Object object) {
    if (object == null) {
      return -1;
    }
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public boolean contains(@NullableDecl Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public boolean equals(@NullableDecl Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof List)) {
      return false;
    }

    List<?> other = (List<?>) obj;
    final int size = this.size();
    if (size != other.size()) {
      return false;
    }

    if (other instanceof RandomAccess) {
      // Index-based comparison avoids creating iterators.
      for (int i = 0; i < size; i++) {
        if (!MessagingUtils.equalsNullable(this.get(i), other.get(i))) {
          return false;
        }
      }
      return true;
    }

    Iterator<E> i1 = this.iterator();
    Iterator<?> i2 = other.iterator();
    while (i1.hasNext()) {
      if (!i2.hasNext() || !MessagingUtils.equalsNullable(i1.next(), i2.next())) {
        return false;
      }
    }

    return !i2.hasNext();
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    for (int i = 0, n = size(); i < n; i++) {
      hashCode = 31 * hashCode + get(i).hashCode();

      hashCode = ~~hashCode;
    }
    return hashCode;
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = get(i);
    }
    return offset + size;
  }

  @Override
  public final ImmutableList<E> toImmutableList() {
    return this;
  }

  /**
   * A builder for immutable lists. Elements appear in the resulting list in the order they are
   * added to the {@code Builder}.
   */
  public static final class Builder<E> extends ReadOnlyCollection.ArrayBuilder<E> {
    public Builder() {
      super(4);
    }

    /**
     * Adds {@code element} to the list being built.
     *
     * @param element the element to add
     * @return this {@code Builder} object
     * @throws NullPointerException if {@code element} is null
     */
    public Builder<E> add2(E element) {
      Objects.requireNonNull(element);
      int minCapacity = count + 1;
      Object[] contents = this.contents;
      if (contents.length < minCapacity) {
        this.contents = Arrays.copyOf(contents, ReadOnlyCollection.Builder.expandedCapacity(contents.length, minCapacity));
        forceCopy = false;
      } else if (forceCopy) {
        // The array is shared with a built list, so copy before writing.
        this.contents = contents.clone();
        forceCopy = false;
      }
      this.contents[count++] = element;
      return this;
    }

    /**
     * Returns a newly-created {@code ImmutableList} based on the contents of the {@code
     * Builder}.
     */
    public ImmutableList<E> build() {
      forceCopy = true;
      return fromArrayPrefix(contents, count);
    }
  }
}
