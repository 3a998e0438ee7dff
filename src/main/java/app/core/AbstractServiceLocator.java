/*
 * Resolves instances through providers from getProvider and getSetProvider; a single lookup
 * returns null when no provider exists, while a set lookup has no null check.
 */
package app.core;

import java.util.Set;

public abstract class AbstractServiceLocator implements ComponentContainer {
    @Override
    public <T> T getInstance(Class<T> cls) {
        InstanceProvider provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return (T) provider.get();
    }

    @Override
    public <T> Set<T> getInstances(Class<T> cls) {
        return (Set<T>) getSetProvider(cls).get();
    }
}
