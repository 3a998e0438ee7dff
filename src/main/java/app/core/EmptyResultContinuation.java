/*
 * Turns each successful task result into an already-completed task with a null result. The
 * incoming value must be a PayloadSource.TaskPayload. One shared INSTANCE serves every caller.
 */
package app.core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class EmptyResultContinuation implements SuccessContinuation {
    public static final EmptyResultContinuation INSTANCE = new EmptyResultContinuation();

    @Override
    public final Task then(Object o) {
        // A result of any other type makes this cast throw ClassCastException, which fails the
        // chained task instead of producing null.
        PayloadSource.TaskPayload payload = (PayloadSource.TaskPayload) o;
        return Tasks.forResult(null);
    }
}
