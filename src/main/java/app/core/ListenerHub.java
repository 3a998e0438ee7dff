/*
 * Holds a concurrent set of ContextInitializer listeners and a volatile Context for sharing across
 * threads.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerHub {

    /**
     * CopyOnWriteArraySet copies on every add or remove, so iteration never sees a concurrent
     * change and ignores duplicate listeners.
     */
    public final Set<ContextInitializer> listeners = new CopyOnWriteArraySet<ContextInitializer>();

    public volatile Context context;

}
