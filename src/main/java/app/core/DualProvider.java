/*
 * Provider that builds a DependentService from two other providers when asked.
 */
package app.core;

public final class DualProvider implements InstanceProvider {

    public final InstanceProvider<PrimaryDependency> primaryProvider;

    public final InstanceProvider<ServiceCallbacks> secondaryProvider;

    public DualProvider(InstanceProvider<PrimaryDependency> primaryProvider, InstanceProvider<ServiceCallbacks> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public Object get() {
        // Each call makes a new instance: the primary provider is asked for its value now, while
        // the secondary provider itself is passed on through toSupplier.
        return new DependentService(this.primaryProvider.get(), MetadataConverter.toSupplier(this.secondaryProvider));
    }
}
