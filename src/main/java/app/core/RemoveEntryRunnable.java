/*
 * Runnable that removes one key from a ListenerRegistry4's listener tasks and pending listeners
 * and unregisters it from ObjectCleaner.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class RemoveEntryRunnable implements Runnable {
    public final Object key;
    public final ListenerRegistry4 registry;

    public RemoveEntryRunnable(ListenerRegistry4 listenerRegistry4, Object key) {
        this.registry = listenerRegistry4;
        this.key = key;
    }

    @Override
    public void run() {
        ListenerRegistry4 listenerRegistry4 = this.registry;
        Object entry = this.key;
        Objects.requireNonNull(listenerRegistry4);
        // A null key throws here, before the lock is taken.
        Preconditions.checkNotNull(entry);
        // The three removals run under the task's lock, so they happen as one step for any code
        // synchronizing on the same lock.
        synchronized (listenerRegistry4.task.lock) {
            listenerRegistry4.listenerTasks.remove(entry);
            listenerRegistry4.pendingListeners.remove(entry);
            ObjectCleaner.instance.unregister(entry);
        }
    }
}
