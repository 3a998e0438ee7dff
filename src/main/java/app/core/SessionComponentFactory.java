/*
 * Builds a SessionComponentImpl from the container's registrar set and a process-wide
 * SessionRegistry. The registry is created lazily with double-checked locking: the second null
 * check inside the synchronized block stops two racing threads from each creating one.
 */
package app.core;

import java.util.Set;

public final class SessionComponentFactory implements ComponentFactory2 {
    public static final SessionComponentFactory INSTANCE = new SessionComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        Set registrars = container.setOf(ComponentRegistrar.class);
        SessionRegistry sessionRegistry = SessionRegistry.instance;
        if (sessionRegistry == null) {
            synchronized (SessionRegistry.class) {
                sessionRegistry = SessionRegistry.instance;
                if (sessionRegistry == null) {
                    sessionRegistry = new SessionRegistry();
                    SessionRegistry.instance = sessionRegistry;
                }
            }
        }
        return new SessionComponentImpl(registrars, sessionRegistry);
    }
}
