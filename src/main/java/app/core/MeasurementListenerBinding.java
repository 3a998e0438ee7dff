/*
 * Pairs an event listener with an AppMeasurementSdk: the constructor builds a forwarder that holds
 * this binding and registers it with the SDK, so registration happens during construction.
 */
package app.core;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementListenerBinding {
    public final EventBridge.EventListener eventListener;
    public final MeasurementEventForwarder forwarder;
    public final AppMeasurementSdk sdk;

    public MeasurementListenerBinding(AppMeasurementSdk sdk, EventBridge.EventListener eventListener) {
        this.eventListener = eventListener;
        this.sdk = sdk;
        // Both fields are assigned before the forwarder is created, because it receives this
        // binding before the constructor finishes.
        this.forwarder = new MeasurementEventForwarder(this);
        sdk.registerOnMeasurementEventListener(this.forwarder);
    }
}
