/*
 * Task that detaches the owner's connector from its remote binder: it passes the unlinkToDeath
 * step to the helper, removes the death recipient, then clears the binder and the bound flag.
 */
package app.core;

public final class BinderDeathUnlink extends ExceptionForwardingRunnable {

    public final ServiceConnectorHolder owner;

    public BinderDeathUnlink(ServiceConnectorHolder serviceConnectorHolder) {
        this.owner = serviceConnectorHolder;
    }

    @Override
    public final void doWork() {
        ServiceConnector serviceConnectorHolder = this.owner.connector;
        serviceConnectorHolder.helper.invoke(4, "unlinkToDeath", new Object[0]);
        serviceConnectorHolder.binder.asBinder().unlinkToDeath(serviceConnectorHolder.deathRecipient, 0);
        this.owner.connector.binder = null;
        this.owner.connector.bound = false;
    }
}
