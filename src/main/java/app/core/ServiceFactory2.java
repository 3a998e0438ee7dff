/*
 * Each get() builds a new ServiceImplHolder. It takes current instances from six of the providers
 * and wraps the repository and executor providers with Suppliers.fromProvider instead of calling
 * their get() here.
 */
package app.core;

import java.util.concurrent.Executor;

/** A factory for {@link ServiceImplHolder}s. */
public final class ServiceFactory2 implements Provider {

  public final Provider<FileCleaner2> dataSource;
  public final Provider<ServiceCallbacks> repository;
  public final Provider<PreferenceStore2> preferences;
  public final Provider<NetworkStore> networkStore;
  public final Provider<AnalyticsTracker> analytics;
  public final Provider<MetricCounter> metricCounter;
  public final Provider<CacheStore> cache;
  public final Provider<Executor> executor;

  public ServiceFactory2(
      Provider<FileCleaner2> dataSource,
      Provider<ServiceCallbacks> repository,
      Provider<PreferenceStore2> preferences,
      Provider<NetworkStore> networkStore,
      Provider<AnalyticsTracker> analytics,
      Provider<MetricCounter> metricCounter,
      Provider<CacheStore> cache,
      Provider<Executor> executor) {
    this.dataSource = dataSource;
    this.repository = repository;
    this.preferences = preferences;
    this.networkStore = networkStore;
    this.analytics = analytics;
    this.metricCounter = metricCounter;
    this.cache = cache;
    this.executor = executor;
  }

  @Override
  public final Object get() {
    // Argument order must match the ServiceImplHolder constructor. The wrapped repository and
    // executor are not resolved at this point.
    return new ServiceImplHolder(
        dataSource.get(),
        Suppliers.fromProvider(repository),
        preferences.get(),
        networkStore.get(),
        analytics.get(),
        metricCounter.get(),
        cache.get(),
        Suppliers.fromProvider(executor));
  }
}
