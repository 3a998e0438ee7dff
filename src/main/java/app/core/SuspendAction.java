/*
 * Declares an action that takes a value and a continuation callback, returning an Object.
 */
package app.core;

public interface SuspendAction<T> {
    Object invoke(T value, Callback<? super UnitValue> callback);
}
