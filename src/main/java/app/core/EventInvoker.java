/*
 * Captures an event time, a payload and a timestamp in milliseconds, and forwards them as one
 * onRenderedFirstFrame call when handed a listener. The listener object must be an
 * AnalyticsListener, or the cast throws ClassCastException.
 */
package app.core;

public final class EventInvoker implements Binding.Consumer {
    public final AnalyticsListener.EventTime listenerEvent;
    public final Object payload;
    public final long timestampMs;

    @Override
    public final void invoke(Object listenerObject) {
        AnalyticsListener listener = (AnalyticsListener) listenerObject;
        listener.onRenderedFirstFrame(this.listenerEvent, this.payload, this.timestampMs);
    }

    public EventInvoker(AnalyticsListener.EventTime listenerEvent, Object payload, long timestampMs) {
        this.listenerEvent = listenerEvent;
        this.payload = payload;
        this.timestampMs = timestampMs;
    }
}
