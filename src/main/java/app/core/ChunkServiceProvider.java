/*
 * Builds a new ChunkService on every call to a(), taking the Context and MetricCounter from the
 * two injected providers at call time rather than at construction.
 */
package app.core;

import android.content.Context;

public final class ChunkServiceProvider implements InstanceProvider {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<MetricCounter> configProvider;

  public ChunkServiceProvider(InstanceProvider<Context> contextProvider, InstanceProvider<MetricCounter> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object a() {
    return new ChunkService(
        contextProvider.a(), configProvider.a());
  }
}
