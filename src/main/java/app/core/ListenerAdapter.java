/*
 * On each delivery, casts the delivered object to the analytics listener and reports that DRM keys
 * were loaded, passing the stored event time.
 */
package app.core;

public final class ListenerAdapter implements Scheduler.DeliveryListener {
    public final AnalyticsListener2.EventTime callback;

    public ListenerAdapter(AnalyticsListener2.EventTime callback) {
        this.callback = callback;
    }

    @Override
    public final void deliver(Object o) {
        AnalyticsListener2 listener = (AnalyticsListener2) o;
        listener.onDrmKeysLoaded(callback);
    }
}
