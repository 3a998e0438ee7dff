/*
 * Suppressed-exception handler that ignores both throwables it is given.
 */
package app.core;

public final class NoOpSuppressor extends SuppressedExceptionHandler {
    public NoOpSuppressor() {
    }

    @Override // app.core.SuppressedExceptionHandler
    public final void onSuppressed(Throwable throwable, Throwable throwable1) {
    }
}
