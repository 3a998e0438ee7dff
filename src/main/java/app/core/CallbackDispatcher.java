/*
 * Runnable that passes one tagged value to the listeners reached through the owning billing
 * client's connection, with null as the second argument.
 */
package app.core;

public final class CallbackDispatcher implements Runnable {

    public final BillingClientImpl owner;

    public final TaggedValue payload;

    @Override  // java.lang.Runnable
    public final void run() {
        this.owner.connection.callbacks.listeners.dispatch(payload, null);
    }

    public CallbackDispatcher(BillingClientImpl billingClientImpl,TaggedValue tv) {
        this. owner = billingClientImpl;
        payload = tv;
    }
}
