/*
 * Captures an event time and calls onSeekStarted with it on each consumed listener. The consumed
 * object must be an AnalyticsListener2.
 */
package app.core;

public final class ListenerDispatcher implements Binding.Consumer {
    public final AnalyticsListener2.EventTime listener;

    public ListenerDispatcher(AnalyticsListener2.EventTime listener) {
        this.listener = listener;
    }

    @Override
    public final void consume(Object obj) {
        AnalyticsListener2.EventTime listener = this.listener;
        ((AnalyticsListener2) obj).onSeekStarted(listener);
    }
}
