/*
 * Builds a new ContextService on every get call from the current values of the context and config
 * providers. The config value is cast to ServiceConfig, so a provider returning another type
 * throws ClassCastException.
 */
package app.core;

import android.content.Context;

public final class ProviderFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<ServiceConfig> configProvider;

    public ProviderFactory(InstanceProvider<Context> contextProvider, InstanceProvider<ServiceConfig> configProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
    }

    @Override
    public Object get() {
      Context context = contextProvider.get();
      Object config = configProvider.get();
      return new ContextService(context, (ServiceConfig) config);
    }
}
