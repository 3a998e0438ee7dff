/*
 * Builds a new ServiceManager from five suppliers on each get call, querying each supplier at that
 * moment. The constructor takes the suppliers in the order store, cache, config, client, executor,
 * and get passes their values to ServiceManager in that same order.
 */
package app.core;

public final class ServiceManagerProvider implements ValueSupplier {
    public final ValueSupplier<ValueProvider> cacheProvider;
    public final ValueSupplier<ConfigSource> configProvider;
    /**
     * Supplies the Dependencies bundle, not a bare executor.
     */
    public final ValueSupplier<Dependencies> executorProvider;
    public final ValueSupplier<CacheLoader> clientProvider;
    public final ValueSupplier<ValueProvider> storeProvider;

    public ServiceManagerProvider(ValueSupplier<ValueProvider> valueSupplier, ValueSupplier<ValueProvider> valueSupplier2, ValueSupplier<ConfigSource> valueSupplier3, ValueSupplier<CacheLoader> valueSupplier4, ValueSupplier<Dependencies> valueSupplier5) {
        this.storeProvider = valueSupplier;
        this.cacheProvider = valueSupplier2;
        this.configProvider = valueSupplier3;
        this.clientProvider = valueSupplier4;
        this.executorProvider = valueSupplier5;
    }

    @Override
    public Object get() {
        return new ServiceManager(this.storeProvider.get(), this.cacheProvider.get(), this.configProvider.get(), this.clientProvider.get(), this.executorProvider.get());
    }
}
