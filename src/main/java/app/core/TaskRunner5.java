/*
 * Runs a TaskSupplier and settles a TaskCompletionSource with the outcome, so the linked Task
 * completes with the returned value or fails with the thrown Exception.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskRunner5 implements Runnable {
    public final TaskSupplier callable;
    public final TaskCompletionSource completionSource;

    public TaskRunner5(TaskSupplier taskSupplier, TaskCompletionSource taskCompletionSource) {
        this.callable = taskSupplier;
        this.completionSource = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskSupplier callable = this.callable;
        TaskCompletionSource completionSource = this.completionSource;
        // A null supplier throws NullPointerException out of run before the try, leaving the Task
        // incomplete rather than failed.
        Objects.requireNonNull(callable);
        try {
            completionSource.setResult(callable.call());
        } catch (Exception e) {
            completionSource.setException(e);
        }
    }
}
