/*
 * Presents a list through the List interface while refusing changes: every method forwards to a
 * Collections.unmodifiableList view of the list given at construction. Reads such as get, size,
 * contains and iteration behave as on the wrapped list. add, remove, set, clear and the other
 * mutators throw UnsupportedOperationException from that view. Since the view is not a copy,
 * changes made elsewhere to the original list show through. RandomAccess is declared whether or
 * not the wrapped list has fast indexed access.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyList<E> implements List<E>, RandomAccess {

    /**
     * Holds the unmodifiable view, not the caller's list, so code reading this public field cannot
     * change the contents through it either.
     */
    public final List<E> delegate;

    public ReadOnlyList(List<E> delegate) {
        this.delegate = Collections.unmodifiableList(delegate);
    }

    @Override
    public boolean add(E e) {
        return delegate.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return delegate.addAll(c);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return delegate.containsAll(c);
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode follow the List contract of the wrapped list, so this compares equal
        // to any list holding the same elements in the same order.
        return delegate.equals(o);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // Iterators and sub-lists come from the unmodifiable view, so their remove, set and add
        // also throw.
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public boolean remove(Object e) {
        return delegate.remove(e);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return delegate.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return delegate.retainAll(c);
    }

    @Override
    public E set(int index, E e) {
        return delegate.set(index, e);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return delegate.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        return delegate.addAll(index, c);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return delegate.listIterator(index);
    }

    @Override
    public E remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return delegate.toArray(a);
    }

}
