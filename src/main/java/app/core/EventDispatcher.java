/*
 * Binding consumer that tells each AnalyticsListener2 it is given that a DRM session was acquired,
 * using the event time captured at construction.
 */
package app.core;

public final class EventDispatcher implements Binding.Consumer {
   public final AnalyticsListener2.EventTime eventTime;

   public EventDispatcher(AnalyticsListener2.EventTime eventTime) {
      this.eventTime = eventTime;
   }

   @Override
   public final void dispatch(Object listener) {
      AnalyticsListener2.EventTime eventTime = this.eventTime;
      ((AnalyticsListener2) listener).onDrmSessionAcquired(eventTime);
   }
}
