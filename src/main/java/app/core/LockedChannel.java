/*
 * A single-slot channel whose send, poll and subscribe run under one ReentrantLock. state holds
 * either the EMPTY sentinel or the one pending element. A new send replaces an undelivered value
 * and reports the replaced value to onUndeliveredElement. poll takes the value and resets the
 * slot. The overrides never report a full buffer or a closed channel.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

public class LockedChannel<E> extends AbstractChannel<E> {

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Holds ChannelSentinels.EMPTY or the latest element not yet received.
     */
    public Object state;

    public LockedChannel(Transformer2<? super E, UnitValue> safeHandler) {
        super(safeHandler);
        this.state = ChannelSentinels.EMPTY;
    }

    @Override
    public final boolean isFullBuffer() {
        return false;
    }

    @Override
    public final boolean isClosedForSend() {
        return false;
    }

    @Override
    public final boolean isClosedForReceive() {
        return false;
    }


    // Hands the element to a waiting handler if there is one, otherwise keeps it as the single pending value.
    @Override
    public Object send(E e) {
        ReentrantLock lock = this.lock;
        lock.lock();

        Handler<E> handler = null;
        try {
            Object closed = this.closedSender();
            if (closed != null) {
                return closed;
            }

            // Waiting handlers are offered the element only while the slot is empty. Otherwise the
            // element goes straight into the slot, replacing the pending one.
            if (this.state == ChannelSentinels.EMPTY) {
                while ((handler = this.takeHandler()) != null) {
                    if (handler instanceof ClosedSender) {
                        return handler;
                    }

                    // A non-null result from resolve means this handler claimed the element. With
                    // a null result, the loop takes the next handler.
                    if (handler.resolve(e, null) != null) {
                        break;
                    }
                }
            }

            if (handler == null) {
                Object previous = this.state;
                AppException undelivered = null;
                // The replaced value goes to the undelivered-element handler. The new element is
                // still stored before any resulting exception is thrown.
                if (previous != ChannelSentinels.EMPTY && this.onUndeliveredElement != null) {
                    undelivered = AppHelperCoroutines.callUndeliveredElementHandler(this.onUndeliveredElement, previous, null);
                }

                this.state = e;
                if (undelivered != null) {
                    throw undelivered;
                }
                return ChannelSentinels.SUCCESS;
            }
        } finally {
            lock.unlock();
        }

        // The element is delivered to the claiming handler after unlocking, so the handler's code
        // never runs while the lock is held.
        handler.accept(e);
        return handler.getValue();
    }

    @Override
    public Object poll() {
        Object value;
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            // An empty slot yields the closed sender if there is one, else the NULL sentinel,
            // never an element.
            if (this.state == ChannelSentinels.EMPTY) {
                Object closed = this.closedSender();
                if (closed == null) {
                    closed = ChannelSentinels.NULL;
                }

                return closed;
            }

            value = this.state;
            this.state = ChannelSentinels.EMPTY;
        } finally {
            lock.unlock();
        }

        return value;
    }

    @Override
    public boolean subscribe(Subscriber<? super E> subscriber) {
        ReentrantLock lock = this.lock;
        lock.lock();

        boolean subscribed;
        try {
            // Registration takes the same lock, so it cannot interleave with send or poll.
            subscribed = super.subscribe(subscriber);
        } finally {
            lock.unlock();
        }

        return subscribed;
    }

    @Override
    public String describe() {
        return "(value=" + this.state + ')';
    }

    @Override
    public final boolean isEmpty() {
        return state == ChannelSentinels.EMPTY;
    }

}
