/*
 * Exposes one iterator as an item source; every call returns that same, shared iterator.
 */
package app.core;

import java.util.Iterator;

public final class IteratorIterable implements ItemSource {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
