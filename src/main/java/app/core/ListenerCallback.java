/*
 * Wraps an event time and an enabled flag so that each listener it is given receives
 * onEnabledChanged with those two values.
 */
package app.core;

public final class ListenerCallback implements Binding.Consumer {
    public final AnalyticsListener2.EventTime listener;
    public final boolean enabled;

    @Override
    public final void accept(Object obj) {
        // The values are read from fields, so every listener it is given receives the same pair; a
        // non-AnalyticsListener2 argument fails the cast.
        AnalyticsListener2.EventTime eventTime = this.listener;
        boolean enabled = this.enabled;
        ((AnalyticsListener2) obj).onEnabledChanged(eventTime, enabled);
    }

    public ListenerCallback(AnalyticsListener2.EventTime listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }
}
