/*
 * Abstract hook that receives an originator throwable and a target throwable.
 */
package app.core;

public abstract class SuppressedExceptionHandler {
    public abstract void onSuppressed(Throwable originator, Throwable target);
}
