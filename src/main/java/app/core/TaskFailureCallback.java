/*
 * Reports a failed request to a listener after marking the request finished.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.HashMap;
import java.util.HashSet;

public final class TaskFailureCallback implements CallbackRegistry.ResultDeliverer {
    public final Request task;

    public TaskFailureCallback(Request task2) {
        this.task = task2;
    }

    @Override // app.core.CallbackRegistry.ResultDeliverer
    public void deliver(Object obj, Object obj2) {
        Request task2 = this.task;
        HashMap<Integer, HashSet<Integer>> requestIds = Request.requestIds;
        // The tracker hears first; then obj must be an OnFailureListener and obj2 a
        // Request.Result, whose error goes to onFailure.
        RequestTracker.instance.onFinished(task2);
        ((OnFailureListener) obj).onFailure(((Request.Result) obj2).getError());
    }
}
