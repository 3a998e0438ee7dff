package app.core;

/**
 * Replays one decoder event to an analytics listener, using the event time and decoder counters
 * captured at construction.
 */
public final class PayloadConsumer implements Binding.Consumer {
    public final AnalyticsListener2.EventTime eventTime;
    public final DecoderCounters counters;

    public PayloadConsumer(AnalyticsListener2.EventTime eventTime, DecoderCounters counters) {
        this.eventTime = eventTime;
        this.counters = counters;
    }

    @Override // app.core.Binding.Consumer
    public final void accept(Object obj) {
        AnalyticsListener2.EventTime eventTime = this.eventTime;
        DecoderCounters decoderCounters = this.counters;
        // The argument is cast to AnalyticsListener2, so anything else fails with
        // ClassCastException. The initialized callback fires before the enabled callback, with the
        // same time and counters.
        AnalyticsListener2 analyticsListener = (AnalyticsListener2) obj;
        analyticsListener.onDecoderInitialized(eventTime, decoderCounters);
        analyticsListener.onDecoderEnabled(eventTime, 1, decoderCounters);
    }
}
