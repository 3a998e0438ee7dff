/*
 * Delivers a completion to one listener: the listener is cast to OnCompleteListener, the stored
 * ListenerRegistry is first unregistered from WeakRefRegistry, and onComplete then receives that
 * registry as the finished task. A listener of any other type throws ClassCastException.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.HashMap;
import java.util.HashSet;

public final class TaskCompleteAction implements CallbackRegistry.ResultDeliverer {
    public final ListenerRegistry task;

    public TaskCompleteAction(ListenerRegistry task) {
        this.task = task;
    }

    @Override
    public void deliver(Object listener, Object resultObject) {
        ListenerRegistry task = this.task;
        OnCompleteListener onCompleteListener = (OnCompleteListener) listener;
        HashMap<Integer, HashSet<Integer>> registeredIds = ListenerRegistry.registeredIds;
        WeakRefRegistry.INSTANCE.unregister(task);
        onCompleteListener.onComplete(task);
    }
}
