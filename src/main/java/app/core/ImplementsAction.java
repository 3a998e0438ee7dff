/*
 * Consumer that, on accept, casts the listener to AnalyticsListener2 and calls
 * onVideoDecoderInitialized with the stored event time, int and both offsets.
 */
package app.core;

public final class ImplementsAction implements Binding.Consumer {
    public final long endOffset;
    public final AnalyticsListener2.EventTime target;
    public final int position;
    public final long startOffset;

    public ImplementsAction(AnalyticsListener2.EventTime eventTime, int i, long j, long j2) {
        this.target = eventTime;
        this.position = i;
        this.startOffset = j;
        this.endOffset = j2;
    }

    @Override
    public final void accept(Object obj) {
        ((AnalyticsListener2) obj).onVideoDecoderInitialized(this.target, this.position, this.startOffset, this.endOffset);
    }
}
