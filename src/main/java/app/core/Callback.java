/*
 * Accepts an untyped value and exposes an associated RunContext delegate.
 */
package app.core;

public interface Callback<T> {
    void accept(Object value);

    RunContext getDelegate();
}
