/*
 * Callback that receives one result of type T.
 */
package app.core;

public interface Callback2<T> {
    void onResult(T value);
}
