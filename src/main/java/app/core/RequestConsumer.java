/*
 * Consumer bound to one event time and one timeline state; it forwards both to an analytics
 * listener's timeline-changed callback.
 */
package app.core;

public final class RequestConsumer implements Binding.Consumer {

    /**
     * The argument must be an AnalyticsListener2; both stored values are passed on unchanged.
     */
    public final void accept(Object paramObject) {
        AnalyticsListener2.EventTime sourceInfo = renderer;
        TimelineState timelineState = this.timelineState;
        ((AnalyticsListener2)paramObject).onTimelineChanged(sourceInfo, timelineState);
    }

    public RequestConsumer(AnalyticsListener2.EventTime sourceInfo, TimelineState timelineState) {
        renderer = sourceInfo;
        this.timelineState = timelineState;
    }

    public final AnalyticsListener2.EventTime renderer;
    public final TimelineState timelineState;
}
