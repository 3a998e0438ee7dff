/*
 * Callback that, on delivery, unregisters its owning Request from WeakRefRegistry and then calls
 * onCanceled on the target listener; the payload is ignored.
 */
package app.core;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.HashMap;
import java.util.HashSet;

public final class CancelListenerAdapter implements CallbackRegistry.Callback {
    public final Request owner;

    public CancelListenerAdapter(Request request) {
        this.owner = request;
    }

    @Override // app.core.CallbackRegistry.Callback
    public void deliver(Object target, Object payload) {
        Request request = this.owner;
        OnCanceledListener listener = (OnCanceledListener) target;
        HashMap<Integer, HashSet<Integer>> lock = Request.lock;
        // Unregistering happens before the listener runs.
        WeakRefRegistry.INSTANCE.unregister(request);
        listener.onCanceled();
    }
}
