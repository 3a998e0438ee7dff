/*
 * Declares a generic supplier whose get method returns a value of type T.
 */
package app.core;

public interface Supplier<T> {

    T get();
}
