/*
 * Runs a callable that must return a Task and copies that task's outcome into a
 * TaskCompletionSource, so the source ends with the same result or exception. Anything thrown
 * while calling the callable is set on the source instead, including a ClassCastException when the
 * callable returns something other than a Task.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public class CallableTaskRunnable implements Runnable{

    public final Callable callable;

    public final TaskCompletionSource completionSource;

    public CallableTaskRunnable(Callable callable, TaskCompletionSource completionSource) {
        this.callable = callable;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {

        try {
            ((Task) callable.call()).continueWith(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    if (task.isSuccessful()) {
                        completionSource.setResult(task.getResult());
                    } else {
                        completionSource.setException(task.getException());
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            completionSource.setException(e);
        }

    }
}
