/*
 * Continuation that copies a finished Task's outcome into a TaskCompletionSource: its result on
 * success, otherwise its exception. The trySet calls leave an already-completed source unchanged
 * instead of throwing.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskResultForwarder implements Continuation {
    public final TaskCompletionSource completionSource;

    public TaskResultForwarder(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A task that is not successful must carry an exception; if getException returns null,
            // this throws NullPointerException.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }
}
