package app.core;

/**
 * Dispatches an enable event to one analytics listener, reporting video enabled and then audio
 * enabled with the same event time and decoder statistics.
 */
public final class PairWriter implements Binding.Consumer {
    public final AnalyticsListener2.EventTime parent;
    public final DecoderStats data;

    @Override
    public final void invoke(Object obj) {
        PairWriter pairWriter = this;

        AnalyticsListener2.EventTime eventTime = pairWriter.parent;
        DecoderStats stats = pairWriter.data;
        AnalyticsListener2 analyticsListener2 = (AnalyticsListener2) obj;

        analyticsListener2.onVideoEnabled(eventTime, stats);

        // The audio call adds the int argument 2; both calls go to the same listener in this
        // order.
        analyticsListener2.onAudioEnabled(eventTime, 2, stats);
    }

    public PairWriter(AnalyticsListener2.EventTime eventTime, DecoderStats stats) {
        parent = eventTime;
        this.data = stats;
    }
}
