/*
 * Lazy mapping over a Sequence. Each iterator wraps a new iterator of the source and applies the
 * transformer to every element as it is pulled. The result is read-only.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Transformer2<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, Transformer2<? super T, ? extends R> transformer) {
        // Null arguments fail at construction instead of on first iteration.
        Intrinsics.checkNotNull(sequence, "sequence");
        Intrinsics.checkNotNull(transformer, "transformer");
        // The casts drop the wildcards; values are only read from the source and produced by the
        // transformer.
        this.source = (Sequence<T>) sequence;
        this.transformer = (Transformer2<T, R>) transformer;
    }

    @Override // app.core.Sequence
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, MappedMarker {
            /**
             * Each iterator() call starts a new source iterator, so the sequence can be walked
             * again as often as the source allows.
             */
            public final Iterator<T> sourceIterator = TransformingSequence.this.source.iterator();

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override // java.util.Iterator
            public R next() {
                // Transformation runs on every next call with no caching. Example: source 1, 2
                // with a times-ten transformer yields 10, then 20.
                return TransformingSequence.this.transformer.transform(this.sourceIterator.next());
            }

            @Override // java.util.Iterator
            public void remove() {
                // Removal is always refused, since the mapped view cannot change the source.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
