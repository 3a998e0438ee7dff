/*
 * Consumer that, on accept, casts the listener to AnalyticsListener2 and reports
 * onRepeatModeChanged with the stored event time and int.
 */
package app.core;

public final class ContinueAction implements Binding.Consumer {
    public final AnalyticsListener2.EventTime target;
    public final int position;

    public ContinueAction(AnalyticsListener2.EventTime eventTime, int i) {
        this.target = eventTime;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        ((AnalyticsListener2) obj).onRepeatModeChanged(this.target, this.position);
    }
}
