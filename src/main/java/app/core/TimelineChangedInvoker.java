/*
 * Holds a playback snapshot and a reason, and passes both to a Player.Listener's
 * onTimelineChanged. The timeline field is read at invoke time rather than at construction.
 */
package app.core;

public final class TimelineChangedInvoker implements Binding.Consumer {
    public final PlaybackSnapshot source;
    public final int reason;

    public TimelineChangedInvoker(PlaybackSnapshot source, int reason) {
        this.source = source;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object listenerObject) {
        PlaybackSnapshot source = this.source;
        int reason = this.reason;
        Player.Listener listener = (Player.Listener) listenerObject;
        listener.onTimelineChanged(source.timeline, reason);
    }
}
