/*
 * When run, walks every key in the dependency store, updates each one in the repository with the
 * value 1, and returns null.
 */
package app.core;

public final class PackageTask implements Resolver3.Supplier {
    public final Dependencies dependencies;

    public PackageTask(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        Dependencies dependencies = this.dependencies;
        for (CacheKey cacheKey : dependencies.store.keys()) {
            dependencies.repository.update(cacheKey, 1);
        }
        return null;
    }
}
