/*
 * Runs work for a bound service off the calling thread. Tasks and reconnect requests are posted as
 * runnables to a Handler on a background HandlerThread, with one thread per key shared by every
 * connector that uses that key. The runnables receive this connector and work with its connection
 * state: the binder, ServiceConnection, bound flag, pending task list and death recipient.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceConnector<T extends IInterface> {
    /**
     * Static, so it is shared by all connectors; each access synchronizes on the map itself.
     */
    public static final Map<String, Handler> handlers = new HashMap<>();
    public final Context context;
    public final ConnectionHelper helper;
    public final Intent intent;
    public final String key;
    public final BinderConverter<T> factory;
    public final List<BaseTask> pending = new ArrayList<>();
    public T binder;
    public ServiceConnection connection;
    public boolean bound;
    public final IBinder.DeathRecipient deathRecipient = new DeathRecipientImpl(this);
    public final WeakReference<Task2> listener;

    public final void enqueueTask(BaseTask task) {
        // The task is carried along with its own completion source, so the queued runnable can
        // settle it.
        this.postToHandler(new EnqueueRunnable(this, task.completionSource, task));
    }

    public ServiceConnector(Context context, ConnectionHelper helper, String key, Intent intent, BinderConverter<T> factory) {
        this.context = context;
        this.helper = helper;
        this.key = key;
        this.intent = intent;
        this.factory = factory;
        this.listener = new WeakReference<>(null);
    }

    public final void scheduleReconnect() {
        this.postToHandler(new ReconnectRunnable(this));
    }

    public final void postToHandler(BaseTask task) {
        Map<String, Handler> handlers = ServiceConnector.handlers;
        Handler handler;
        synchronized (handlers) {
            if (!handlers.containsKey(this.key)) {
                // The first post for a key starts that key's thread at priority 10,
                // Process.THREAD_PRIORITY_BACKGROUND, and later posts reuse it.
                HandlerThread thread = new HandlerThread(this.key, 10);
                thread.start();
                handlers.put(this.key, new Handler(thread.getLooper()));
            }

            handler = handlers.get(this.key);
        }

        // Posting happens outside the lock. Runnables for one key run one at a time, in posting
        // order, on that key's thread.
        handler.post(task);
    }
}
