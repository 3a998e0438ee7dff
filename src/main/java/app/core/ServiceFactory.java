/*
 * Builds a new PreferenceStore2 on each get call from seven injected providers. The constructor
 * only stores the providers, so nothing is resolved until get runs. Each call then resolves five
 * providers directly. The remaining two, the service callbacks and the executor, are wrapped as
 * suppliers through MetadataConverter rather than fetched at once.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<Store> storeProvider;
    public final Provider<ServiceCallbacks> serviceCallbacksProvider;
    public final Provider<MetricCounter> metricCounterProvider;
    public final Provider<CacheStore> cacheStoreProvider;
    public final Provider<Executor> executorProvider;

    public ServiceFactory(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Store> storeProvider, Provider<ServiceCallbacks> serviceCallbacksProvider, Provider<MetricCounter> metricCounterProvider, Provider<CacheStore> cacheStoreProvider, Provider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.storeProvider = storeProvider;
        this.serviceCallbacksProvider = serviceCallbacksProvider;
        this.metricCounterProvider = metricCounterProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The context provider is cast to ContextHolder before get, so a provider of any other
        // class fails here with a ClassCastException.
        return new PreferenceStore2(
            ((ContextHolder) contextProvider).get(),
            analyticsTrackerProvider.get(),
            storeProvider.get(),
            MetadataConverter.toSupplier(serviceCallbacksProvider),
            metricCounterProvider.get(),
            cacheStoreProvider.get(),
            MetadataConverter.toSupplier(executorProvider));
    }
}
