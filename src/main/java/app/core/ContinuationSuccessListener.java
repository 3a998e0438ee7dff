/*
 * Success listener that runs a SuccessContinuation on a finished task's result and copies the
 * returned task's outcome into a TaskCompletionSource. A success becomes the source's result and a
 * failure becomes its exception. A cancellation cancels the shared CancellationTokenSource.
 */
package app.core;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ContinuationSuccessListener implements OnSuccessListener<Object> {
  public final SuccessContinuation continuation;
  public final TaskCompletionSource completionSource;
  public final CancellationTokenSource cancellationSource;

  public ContinuationSuccessListener(
      SuccessContinuation continuation,
      TaskCompletionSource completionSource,
      CancellationTokenSource cancellationSource) {
    this.continuation = continuation;
    this.completionSource = completionSource;
    this.cancellationSource = cancellationSource;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(Object result) {
    Task continuationTask;

    try {
      // If then throws, the matching catch block fails the source and returns early, so no
      // listeners are attached.
      continuationTask = (Task) continuation.then(result);
    } catch (RuntimeExecutionException e) {
      // A RuntimeExecutionException wraps the real failure. Its cause is passed on when it is an
      // Exception, so consumers see the original error rather than the wrapper.
      if (e.getCause() instanceof Exception) {
        completionSource.setException((Exception) e.getCause());
      } else {
        completionSource.setException(e);
      }

      return;
    } catch (Exception e) {
      completionSource.setException(e);
      return;
    }

    continuationTask.addOnSuccessListener(completionSource::setResult);
    continuationTask.addOnFailureListener(exception ->  completionSource.setException(exception));
    continuationTask.addOnCanceledListener(cancellationSource::cancel);
  }
}
