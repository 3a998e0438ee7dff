/*
 * Passes a stored event time and VideoSize to one AnalyticsListener: first
 * onTrackSelectionChanged, then onVideoSizeChanged with the size's width, height, rotation and
 * pixel ratio unpacked.
 */
package app.core;

public final class EventDispatcher2 implements Binding.Consumer {
    public final AnalyticsListener.EventTime listenerKey;

    public final VideoSize eventState;

    public EventDispatcher2(AnalyticsListener.EventTime key, VideoSize value) {
        this.listenerKey = key;
        this.eventState = value;
    }

    @Override
    public final void dispatch(Object obj) {
        AnalyticsListener.EventTime key = this.listenerKey;
        VideoSize state = this.eventState;
        // The dispatched object must be an AnalyticsListener, or the cast throws
        // ClassCastException.
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.onTrackSelectionChanged(key, state);
        listener.onVideoSizeChanged(key, state.width, state.height, state.unappliedRotationDegrees, state.pixelWidthHeightRatio);
    }
}
