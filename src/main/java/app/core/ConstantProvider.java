/*
 * Component factory that ignores the container and returns the object given at construction on
 * every get call.
 */
package app.core;

public final class ConstantProvider implements ComponentRegistrar {

    public final Object value;

    public ConstantProvider(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object get(ComponentContainer componentContainer) {
        return this.value;
    }
}
