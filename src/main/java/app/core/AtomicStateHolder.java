/*
 * A pool item with a single state slot that is either null (free) or States.NONE (pending).
 * tryMarkPending claims the slot only when it is empty, and clearState empties it again and
 * returns no callbacks. A field updater over the slot is built once, when the class loads.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateHolder extends PoolItem {
    public volatile java.lang.Object _state;
    public static final AtomicReferenceFieldUpdater STATE_UPDATER;

    public AtomicStateHolder() {
        this._state = null;
    }

    @Override
    public boolean tryMarkPending(java.lang.Object owner) {
        Token token = (Token) owner;
        // A non-null state means the slot is already claimed, so a second claim returns false and
        // changes nothing.
        if (this._state != null) {
            return false;
        }
        this._state = States.NONE;
        return true;
    }

    @Override
    public Callback[] clearState(java.lang.Object owner) {
        Token token = (Token) owner;
        this._state = null;
        return EmptyArrays.EMPTY;
    }

    static {
        STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
                AtomicStateHolder.class, java.lang.Object.class, "_state");
    }
}
