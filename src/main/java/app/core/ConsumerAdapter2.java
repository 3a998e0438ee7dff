/*
 * Sends one input format change to an analytics listener through three callbacks.
 */
package app.core;

public final class ConsumerAdapter2 implements Binding.Consumer {
    public final AnalyticsListener.EventTime callbackKey;
    public final Format stateKey;
    public final MediaLoadData configKey;

    public ConsumerAdapter2(AnalyticsListener.EventTime callbackKey, Format stateKey, MediaLoadData configKey) {
        this.callbackKey = callbackKey;
        this.stateKey = stateKey;
        this.configKey = configKey;
    }

    @Override
    public final void accept(Object o) {
        // Objects that are not AnalyticsListener throw ClassCastException here.
        AnalyticsListener listener = (AnalyticsListener) o;
        listener.onInputFormatChanged(this.callbackKey, this.stateKey);
        listener.onInputFormatChangedWithLoadData(this.callbackKey, this.stateKey, this.configKey);
        // Passes track type 2 with the format.
        listener.onTrackFormatChanged(this.callbackKey, 2, this.stateKey);
    }


}
