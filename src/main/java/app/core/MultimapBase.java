package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class MultimapBase<K, V> implements MultiMapView<K, V> {
    @MonotonicNonNullDecl public transient Set<K> keySet;
    @MonotonicNonNullDecl public transient Collection<V> values;
    @MonotonicNonNullDecl public transient Map<K, Collection<V>> asMap;

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof MultiMapView) {
            MultiMapView<?, ?> that = (MultiMapView<?, ?>) object;
            return this.asMap().equals(that.asMap());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return asMap().hashCode();
    }

    public boolean containsValue(@NullableDecl Object value) {
        for (Collection<V> collection : asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return asMap().toString();
    }

    @Override
    public abstract Map<K, Collection<V>> asMap();

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Set<K> createKeySet();

    public abstract Iterator<V> valueIterator();

    public class Values extends AbstractCollection<V> {
        @Override
        public void clear() {
            MultimapBase.this.clear();
        }

        @Override
        public boolean contains(@NullableDecl Object o) {
            return MultimapBase.this.containsValue(o);
        }

        @Override
        public Iterator<V> iterator() {
            return valueIterator();
        }

        @Override
        public int size() {
            return MultimapBase.this.size();
        }
    }
}
