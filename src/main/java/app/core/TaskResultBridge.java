/*
 * Callback that settles a TaskCompletionSource: a non-null error becomes the task's exception, and
 * otherwise the stored ArchiveInfo becomes its result.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultBridge implements ResultCallback {
    public final TaskCompletionSource source;
    public final ArchiveInfo result;

    @Override
    public final void onResult(Exception error) {
        TaskCompletionSource source = this.source;
        ArchiveInfo result = this.result;
        if (error != null) {
            // The try variants leave an already completed task unchanged instead of throwing.
            source.trySetException(error);
        } else {
            source.trySetResult(result);
        }
    }

    public TaskResultBridge(TaskCompletionSource source, ArchiveInfo result) {
        this.source = source;
        this.result = result;
    }
}
