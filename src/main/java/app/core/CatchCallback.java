/*
 * Adapts a cache loader to the supplier interface: each call to get() evicts the loader's cache
 * and supplies nothing.
 */
package app.core;

public final class CatchCallback implements Resolver3.Supplier {
    public final CacheLoader loader;

    public CatchCallback(CacheLoader cacheLoader) {
        this.loader = cacheLoader;
    }

    @Override // app.core.Resolver3.Supplier
    public final Object get() {
        this.loader.cache.evict();
        // The supplier's value is unused here; the eviction side effect is the whole point.
        return null;
    }
}
