/*
 * Reusable message objects that hold an obj, a target and a next link. obtain takes the last entry
 * of the shared pool under the pool's lock, overwrites obj and target and clears next. When the
 * pool is empty, it allocates a new message instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {

    public static final List<PooledMessage> pool = new ArrayList<>();

    public Object obj;
    public PooledMessage next;
    public MessageTarget target;

    public PooledMessage(Object obj, MessageTarget target) {
        this.obj = obj;
        this.target = target;
    }

    public static PooledMessage obtain(MessageTarget target, Object obj) {
        synchronized (PooledMessage.pool) {
            int size = PooledMessage.pool.size();
            if (size > 0) {
                // Taking the last element means the ArrayList never shifts the remaining entries.
                PooledMessage message = PooledMessage.pool.remove(size - 1);
                message.obj = obj;
                message.target = target;
                message.next = null;
                return message;
            }
        }

        // The new message is created outside the lock because creating it touches no shared state.
        return new PooledMessage(obj, target);
    }
}
