/*
 * Each get() builds a new DataCollectionConfig from the stored context, the handle's options and
 * the EventSink found in its registry.
 */
package app.core;

import android.content.Context;

public final class ServiceProvider implements Callback3 {

  public final AppHandle factory;
  public final Context context;

  public ServiceProvider(AppHandle factory, Context context) {
    this.factory = factory;
    this.context = context;
  }

  @Override
  public final Object get() {
    return new DataCollectionConfig(context, factory.getOptions(), factory.registry.lookup(EventSink.class));
  }
}
