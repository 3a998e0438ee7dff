/*
 * Task continuation that, after a load succeeds, resolves to the payload captured at construction
 * rather than the value of the earlier task.
 */
package app.core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuation2 implements SuccessContinuation {
    public final LoadTask.TaskPayload payload;

    public ResultContinuation2(LoadTask.TaskPayload result) {
        this.payload = result;
    }

    @Override
    public final Task then(Object obj) {
        LoadTask.TaskPayload taskPayload = this.payload;
        // The cast throws ClassCastException if the earlier task's result is not a LoadResult.
        LoadResult loaded = (LoadResult) obj;
        return Tasks.forResult(taskPayload);
    }
}
