/*
 * Delivers a surface-redrawn event: accept casts each object to AnalyticsListener2 and calls
 * onSurfaceRedrawn with the captured event time.
 */
package app.core;

public final class ResultCallback3 implements Binding.Consumer {
    public final AnalyticsListener2.EventTime eventTime;

    public ResultCallback3(AnalyticsListener2.EventTime eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public final void accept(Object obj) {
        ((AnalyticsListener2) obj).onSurfaceRedrawn(this.eventTime);
    }
}
