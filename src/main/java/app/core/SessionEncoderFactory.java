/*
 * Builds a SessionEncoder from the container's AppHandle and a provider of StringTaskSource; holds
 * no state and exposes one shared instance.
 */
package app.core;

public final class SessionEncoderFactory implements ComponentFactory2 {
    public static final SessionEncoderFactory instance = new SessionEncoderFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new SessionEncoder(container.get(AppHandle.class), container.getProvider(StringTaskSource.class));
    }
}
