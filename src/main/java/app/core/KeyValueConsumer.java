/*
 * Replays one stored event time and int value into onVolumeChanged of the listener passed to
 * accept. An argument that is not an AnalyticsListener2 throws ClassCastException.
 */
package app.core;

public final class KeyValueConsumer implements Listeners.Consumer {
    public final AnalyticsListener2.EventTime key;
    public final int value;

    @Override
    public final void accept(Object output) {
        ((AnalyticsListener2) output).onVolumeChanged(key, value);
    }

    public KeyValueConsumer(AnalyticsListener2.EventTime key, int value) {
        this.key = key;
        this.value = value;
    }
}
