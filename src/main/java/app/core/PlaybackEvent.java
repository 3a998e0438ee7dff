/*
 * Captures an event time, a TimelineHint and load data so invoke can later pass them to an
 * AnalyticsListener2's onRendererStateChanged; invoke casts its argument, so it must receive an
 * AnalyticsListener2.
 */
package app.core;

public final class PlaybackEvent implements Binding.Consumer {
    public final AnalyticsListener2.EventTime listener;
    public final TimelineHint format;
    public final LoadDataInfo trackInfo;

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener2.EventTime eventTime = this.listener;
        TimelineHint nsTrackFormat = this.format;
        LoadDataInfo mediaLoadData = this.trackInfo;
        ((AnalyticsListener2) obj).onRendererStateChanged(eventTime, nsTrackFormat, mediaLoadData);
    }

    public PlaybackEvent(AnalyticsListener2.EventTime eventTime, TimelineHint nsTrackFormat, LoadDataInfo mediaLoadData) {
        this.listener = eventTime;
        this.format = nsTrackFormat;
        this.trackInfo = mediaLoadData;
    }
}
