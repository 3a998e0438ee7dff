/*
 * Success continuation that casts its input to LoadResult, so other types fail with
 * ClassCastException, and then returns an already-completed task whose result is null.
 */
package app.core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class NullResultContinuation implements SuccessContinuation {
    public static final NullResultContinuation INSTANCE = new NullResultContinuation();

    @Override
    public Task then(Object obj) {
        LoadResult result = (LoadResult) obj;
        return Tasks.forResult(null);
    }
}
