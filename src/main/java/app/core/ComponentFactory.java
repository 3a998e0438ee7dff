/*
 * Singleton registrar callback that builds a ProviderRegistry from the container's Context and a
 * provider for EventBridge, rather than an EventBridge instance.
 */
package app.core;

import android.content.Context;

public final class ComponentFactory implements ComponentRegistrar {
   public static final ComponentFactory INSTANCE = new ComponentFactory();

   @Override
   public final Object create(ComponentContainer componentContainer) {
      return new ProviderRegistry(componentContainer.get(Context.class),
            componentContainer.getProvider(EventBridge.class));
   }
}
