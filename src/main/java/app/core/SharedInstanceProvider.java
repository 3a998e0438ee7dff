/*
 * Factory whose get returns SharedInstance.INSTANCE, throwing NullPointerException with a message
 * if that field is null. InstanceHolder holds the single provider, which the JVM creates when the
 * holder class is first used.
 */
package app.core;

import java.util.Objects;

public final class SharedInstanceProvider implements Factory {
    @Override
    public Object get() {
        SharedInstance instance = SharedInstance.INSTANCE;
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    public static final class InstanceHolder {
        public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
    }
}
