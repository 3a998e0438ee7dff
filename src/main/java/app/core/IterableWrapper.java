/*
 * Adapts a Sequence to Iterable, so that for-each loops can walk it, by returning the sequence's
 * own iterator.
 */
package app.core;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, Marker14 {
    public final Sequence source;

    public IterableWrapper(Sequence sequence) {
        this.source = sequence;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
