/*
 * Delivers a successful load state to an OnSuccessListener, first reporting the delivery for its
 * registry to WeakRefRegistry.
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Callback that executes when load succeeds.
 */
public final class LoadSuccessCallback implements
        CallbackRegistry.Callback {

    public final ListenerRegistry registry;

    public LoadSuccessCallback(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void deliver(Object listener, Object state) {
        ListenerRegistry listenerRegistry = this.registry;
        // Both casts assume the callback registry passes an OnSuccessListener and a
        // ListenerRegistry.State; any other types throw ClassCastException.
        OnSuccessListener onSuccessListener = (OnSuccessListener) listener;
        ListenerRegistry.State registryState = (ListenerRegistry.State) state;
        HashMap<Integer, HashSet<Integer>> map = ListenerRegistry.STATE_MAP;
        // Runs before onSuccess, so the notification is made even if the listener throws.
        WeakRefRegistry.INSTANCE.notifyDelivered(listenerRegistry);
        onSuccessListener.onSuccess(registryState);
    }
}
