/*
 * Holds an event time and an exception until deliver casts the given listener to
 * AnalyticsListener2 and reports both to it as a video codec error.
 */
package app.core;

public final class FailureDeliverer implements Binding.Consumer {
    public final AnalyticsListener2.EventTime callback;
    public final Exception failure;

    public FailureDeliverer(AnalyticsListener2.EventTime callback, Exception failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public final void deliver(Object listener) {
        ((AnalyticsListener2) listener).onVideoCodecError(callback, failure);
    }
}
