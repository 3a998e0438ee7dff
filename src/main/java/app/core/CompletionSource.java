/*
 * Completes a TaskImpl at most once with either a result or an exception; whichever call arrives
 * first wins, and later calls return without touching the state or notifying listeners.
 */
package app.core;

public final class CompletionSource<ResultT> {

    public final TaskImpl<ResultT> state = new TaskImpl<>();

    public final void setException(Exception exc) {
        TaskImpl<ResultT> state = this.state;
        MessagingUtils.checkNotNull(exc, "Exception must not be null");
        synchronized (state.lock) {
            if (state.complete) {
                return;
            }
            state.complete = true;
            state.exception = exc;
        }
        // Listeners are flushed after the lock is released, so their code never runs while it is
        // held.
        state.listenerQueue.flush(state);
    }

    public final void setResult(ResultT resultT) {
        TaskImpl<ResultT> state = this.state;
        synchronized (state.lock) {
            if (state.complete) {
                return;
            }
            state.complete = true;
            state.result = resultT;
        }
        state.listenerQueue.flush(state);
    }
}
