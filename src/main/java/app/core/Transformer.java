/*
 * Declares a one-method function from an input type to an output type.
 */
package app.core;

public interface Transformer<T, U> {
    U apply(T t);
}
