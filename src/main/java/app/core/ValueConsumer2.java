/*
 * A generic single-method callback that receives one value and returns nothing.
 */
package app.core;

public interface ValueConsumer2<T> {
    void accept(T t);
}
