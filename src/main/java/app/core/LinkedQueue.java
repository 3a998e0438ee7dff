/*
 * FIFO of PooledMessage nodes linked through their next field, with both methods synchronized on
 * the queue.
 */
package app.core;

public final class LinkedQueue {
    public PooledMessage head;
    public PooledMessage tail;

    /**
     * Appends at the tail and calls notifyAll to wake threads waiting on this monitor. Head and
     * tail must be both null or both set.
     */
    public synchronized void enqueue(PooledMessage pm) {
        PooledMessage tail = this.tail;
        if (tail != null) {
            tail.next = pm;
            this.tail = pm;
        } else {
            if (this.head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }

            this.tail = pm;
            this.head = pm;
        }

        notifyAll();
    }

    /**
     * Never waits. It returns null when the queue is empty and clears tail when the last node is
     * removed.
     */
    public synchronized PooledMessage dequeue() {
        PooledMessage pm = this.head;
        if (pm != null) {
            this.head = pm.next;
            if (this.head == null) {
                this.tail = null;
            }
        }

        return pm;
    }
}
