/*
 * A generic base that pairs a fixed key with a stored value, while each subclass decides what
 * getValue returns.
 */
package app.core;

public abstract class Setting<T> {
    public final String key;
    public final T value;

    public Setting(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public abstract T getValue();
}
