/*
 * Wraps another sequence so that it can be iterated only once. The wrapped sequence sits in an
 * atomic reference that the first iterator() call clears.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumableSequence<T> implements Sequence<T> {
    public final AtomicReference<Sequence<T>> sequenceRef;

    @SuppressWarnings("unchecked")
    public ConsumableSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNull(sequence, "sequence");
        this.sequenceRef = new AtomicReference((Sequence) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        Sequence<T> sequence = this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
