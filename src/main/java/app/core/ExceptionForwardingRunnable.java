/*
 * Runs subclass work as a Runnable and passes any Exception it throws to an optional completion
 * source; errors are not caught and still propagate.
 */
package app.core;

public abstract class ExceptionForwardingRunnable implements Runnable {
    public final CompletionSource<?> completionSource;

    public abstract void doWork();

    public ExceptionForwardingRunnable() {
        this.completionSource = null;
    }

    public ExceptionForwardingRunnable(CompletionSource<?> completionSource) {
        this.completionSource = completionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            CompletionSource<?> completionSource = this.completionSource;
            // With the no-argument constructor the source is null, so the exception is swallowed
            // here.
            if (completionSource != null) {
                completionSource.setException(e);
            }
        }
    }
}
