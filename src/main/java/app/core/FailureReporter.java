/*
 * Runnable that passes a captured exception to the handler reached through the given callback, so
 * the report can run as a posted task.
 */
package app.core;

public final class FailureReporter implements Runnable {

    public final ExceptionHandler.Callback callback;
    public final Exception error;

    @Override
    public final void run() {
        ExceptionHandler handler = this.callback.handler;
        int mode = ExceptionHandlerConfig.mode;
        handler.reportException(this.error);
    }

    public FailureReporter(ExceptionHandler.Callback callback, Exception exc) {
        this.callback = callback;
        this.error = exc;
    }
}
