/*
 * Base for a broadcast-driven state source whose subclasses decode intents in onReceive.
 * updateRegistration keeps one ReceiverAdapter registered while the broadcaster is active or has
 * listeners, and removes it once neither holds. dispatch delivers a state to every current
 * listener.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class StateBroadcaster<StateT> {
    public final Set<StateListener<StateT>> listeners = new HashSet<>();
    public final Context context;
    public final IntentFilter filter;
    public volatile boolean active;
    public ReceiverAdapter receiver;
    public final StateSource source;

    public StateBroadcaster(StateSource channel, IntentFilter filter, Context context) {
        this.receiver = null;
        this.active = false;
        this.source = channel;
        this.filter = filter;
        // Falls back to the given context when it has no application context.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        this.context = appContext;
    }

    public abstract void onReceive(Context context, Intent intent);

    public final void updateRegistration() {
        // The receiver null check keeps registration to a single ReceiverAdapter.
        if ((this.active || !this.listeners.isEmpty()) && this.receiver == null) {
            this.receiver = new ReceiverAdapter(this);
            this.context.registerReceiver(this.receiver, this.filter);
        }
        if (!this.active && this.listeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    public final synchronized void dispatch(StateT state) {
        // Iterates a copy so listeners may add or remove themselves during the callback.
        for (StateListener<StateT> listener : new HashSet<>(this.listeners)) {
            listener.onStateChanged(state);
        }
    }
}
