package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Перебирает значения записей Map.Entry исходного итератора.
 */
public abstract class ValueIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> entryIterator;

    public ValueIterator(Iterator<? extends F> iterator) {
        Objects.requireNonNull(iterator);
        this.entryIterator = iterator;
    }

    public final boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    /**
     * Переход к следующей паре и возврат значения (T) пары
     */
    public final T next() {
        // Every source element must be a Map.Entry whatever F is; the value cast to T is
        // unchecked.
        return (T)(((Map.Entry)this.entryIterator.next()).getValue());
    }

    public final void remove() {
        // Removal goes to the source iterator, so the whole entry is removed.
        this.entryIterator.remove();
    }
}
