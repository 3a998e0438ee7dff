/*
 * Live collection of a map's values: size, emptiness, membership, clearing and iteration all go
 * straight to the backing map, so changes show on both sides. Removal first tries the
 * iterator-based defaults and, if those throw UnsupportedOperationException, falls back to finding
 * matching entries and removing them by key.
 */
package app.core;

import com.google.j2objc.annotations.Weak;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class MapValuesView<K, V> extends AbstractCollection<V> {

    @Weak
    public final Map<K, V> backingMap;

    public MapValuesView(Map<K, V> backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    @Override
    public boolean contains(@NullableDecl Object o) {
        return backingMap.containsValue(o);
    }

    @Override
    public boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public Iterator<V> iterator() {
        final Iterator<Map.Entry<K, V>> entryIterator = backingMap.entrySet().iterator();
        return new ValueIterator(entryIterator);
    }

    @Override
    public boolean remove(Object o) {
        // AbstractCollection.remove removes through the iterator; the fallback removes only the
        // first entry with an equal value and returns at once, so the entry set is not iterated
        // after the map has changed.
        try {
            return super.remove(o);
        } catch (UnsupportedOperationException e) {
            for (Map.Entry<K, V> entry : backingMap.entrySet()) {
                if (MessagingUtils.equalsNullable(o, entry.getValue())) {
                    backingMap.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        Objects.requireNonNull(c);
        try {
            return super.removeAll(c);
        } catch (UnsupportedOperationException e) {
            // Keys are collected first and removed after the loop. Example: map {a=1, b=2, c=1}
            // with values [1] removes a and c and returns true.
            HashSet<K> toRemove = new HashSet<>();
            for (Map.Entry<K, V> entry : backingMap.entrySet()) {
                if (c.contains(entry.getValue())) {
                    toRemove.add(entry.getKey());
                }
            }
            return backingMap.keySet().removeAll(toRemove);
        }
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        Objects.requireNonNull(c);
        try {
            return super.retainAll(c);
        } catch (UnsupportedOperationException e) {
            // Keeps every key whose value is in c; keySet().retainAll reports whether any entry
            // was dropped.
            HashSet<K> toRetain = new HashSet<>();
            for (Map.Entry<K, V> entry : backingMap.entrySet()) {
                if (c.contains(entry.getValue())) {
                    toRetain.add(entry.getKey());
                }
            }
            return backingMap.keySet().retainAll(toRetain);
        }
    }

    @Override
    public int size() {
        return backingMap.size();
    }
}
