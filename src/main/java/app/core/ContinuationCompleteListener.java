/*
 * Chains a continuation onto a finished task. When the task completes, the continuation runs on
 * the stored input and must return another Task. That task's success, failure or cancellation is
 * then passed on to the shared TaskCompletionSource or CancellationTokenSource. Any exception
 * thrown by the continuation ends the chain at once as an exception on the completion source.
 */
package app.core;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.HashSet;

public final class ContinuationCompleteListener implements OnCompleteListener {
    public final ListenerRegistry input;
    public final Continuation continuation;
    public final TaskCompletionSource completionSource;
    public final CancellationTokenSource cancellationSource;

    @Override
    public void onComplete(Task task) {
        ListenerRegistry input = this.input;
        Continuation continuation = this.continuation;
        TaskCompletionSource completionSource = this.completionSource;
        CancellationTokenSource cancellationSource = this.cancellationSource;
        HashMap<Integer, HashSet<Integer>> registryMap = ListenerRegistry.registryMap;
        Task nextTask;
        try {
            nextTask = (Task) continuation.then(input);
        } catch (RuntimeExecutionException exception) {
            // A RuntimeExecutionException wraps an earlier failure: its cause is reported when it
            // is an Exception, otherwise the wrapper itself is reported.
            if (exception.getCause() instanceof Exception) {
                completionSource.setException((Exception) exception.getCause());
                return;
            } else {
                completionSource.setException(exception);
                return;
            }
        } catch (Exception exception) {
            completionSource.setException(exception);
            return;
        }
        // If the completion source is already settled, the next task is not wired up, since
        // setResult or setException on a completed source would throw.
        if (completionSource.getTask().isComplete()) {
            return;
        }
        // A null continuation result is reported as a NullPointerException instead of failing when
        // listeners are added to it.
        if (nextTask == null) {
            completionSource.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        nextTask.addOnSuccessListener(value -> completionSource.setResult(value));
        nextTask.addOnFailureListener(error -> completionSource.setException(error));
        // Cancellation of the next task cancels the token source, not the completion source.
        nextTask.addOnCanceledListener(cancellationSource::cancel);
    }

    public ContinuationCompleteListener(ListenerRegistry input, Continuation continuation,
                                        TaskCompletionSource completionSource, CancellationTokenSource cancellationSource) {
        this.input = input;
        this.continuation = continuation;
        this.completionSource = completionSource;
        this.cancellationSource = cancellationSource;
    }
}
