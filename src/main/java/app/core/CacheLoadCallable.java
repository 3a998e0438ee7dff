/*
 * Defers a load: each get() call passes the stored key to the source's loader and returns that
 * result, with nothing kept between calls.
 */
package app.core;

public final class CacheLoadCallable implements Resolver3.Supplier {
    public final CacheLoader source;
    public final CacheKey key;

    public CacheLoadCallable(CacheLoader source, CacheKey entry) {
        this.source = source;
        this.key = entry;
    }

    @Override
    public final Object get() {
        return source.loader.load(key);
    }
}
