/*
 * Extends Callback with ways to resume a suspended computation: with a value and token, with a
 * cancellation handler, through a dispatcher, or with an exception.
 */
package app.core;

public interface ContinuationHandler<T> extends Callback<T> {
    Object resumeWithValue(T value, Object token);

    Object resumeWithHandler(T value, Object token, Transformer2<? super Throwable, UnitValue> onCancellation);

    void dispatch(CoroutineDispatcherBase dispatcher, T value);

    void resumeWithException(Object value);
}
