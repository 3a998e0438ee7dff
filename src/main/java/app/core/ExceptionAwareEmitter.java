/*
 * Emitter that sends values through a callback and reports whether it handled an exception.
 */
package app.core;

public interface ExceptionAwareEmitter<E> {
    Object emit(E emit, Callback<? super UnitValue> callback);

    boolean handleException(Throwable exception);
}
