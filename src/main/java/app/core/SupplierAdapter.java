/*
 * Builds a component on demand. Each get call runs the component's registered factory with a new
 * ComponentGetter for the given key, so results are not cached.
 */
package app.core;

import java.util.Objects;

public final class SupplierAdapter implements Supplier2 {
    public final ComponentKey provider;
    public final Component component;

    @Override
    public final Object get() {
        ComponentKey provider = this.provider;
        Component component = this.component;
        // Throws NullPointerException when no provider key was given.
        Objects.requireNonNull(provider);
        ComponentRegistrar registrar = component.factory;
        return registrar.create(new ComponentGetter(component, provider));
    }

    public SupplierAdapter(ComponentKey provider, Component component) {
        this.provider = provider;
        this.component = component;
    }
}
