package app.core;

/**
 * Provides a value.
 *
 * @param <T> the type of the value.
 */
public interface ValueProvider2<T> {
    T getValue();
}
