/*
 * Binding.Consumer that captures an event time, a media item and flags, then passes them on to a
 * listener's onMediaItemChanged when accept is called.
 */
package app.core;

public final class ProtectedConsumer implements Binding.Consumer {
   public final AnalyticsListener2.EventTime handler;
   public final MediaItem config;
   public final int flags;

   public ProtectedConsumer(AnalyticsListener2.EventTime handler, MediaItem config, int flags) {
      this.handler = handler;
      this.config = config;
      this.flags = flags;
   }

   /**
    * The listener is cast to AnalyticsListener2, so any other type throws ClassCastException.
    */
   @Override
   public final void accept(Object listener) {
      AnalyticsListener2.EventTime handler = this.handler;
      MediaItem config = this.config;
      int flags = this.flags;
      ((AnalyticsListener2)listener).onMediaItemChanged(handler, config, flags);
   }
}
