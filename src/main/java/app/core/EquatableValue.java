/*
 * Adds equality checking between two values, and reading the current value, to the disposable and
 * emitter contracts.
 */
package app.core;

public interface EquatableValue<T> extends ExpandableDisposable<T>, Emitter<T> {
    public boolean isEqual(T a, T b) ;
    public T getValue() ;
}
