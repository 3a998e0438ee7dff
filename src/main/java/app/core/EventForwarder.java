/*
 * Pairs each incoming result with the source's event times in a new EventFlags and passes it,
 * together with the stored player, to the listener object given to invoke.
 */
package app.core;

/**
 * a listener that forwards events to {@link AnalyticsListener} instances.
 */
public final class EventForwarder implements Binding.SchedulerListener {
    public final EventTimeMap source;
    public final Player state;

    public EventForwarder(EventTimeMap source, Player state) {
        this.source = source;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj, Result result) {
        EventTimeMap source = this.source;
        Player state = this.state;
        AnalyticsListener listener = (AnalyticsListener) obj;
        // source.eventTimes is read on each call, not captured when the forwarder is built.
        listener.onEvents(state, new AnalyticsListener.EventFlags(result, source.eventTimes));
    }
}
