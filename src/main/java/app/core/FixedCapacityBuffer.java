/*
 * A bounded channel that keeps its elements in a circular Object array, with head marking the
 * oldest and size counting stored ones, all changed under one ReentrantLock. When the buffer is
 * empty, offerInternal hands an element straight to a waiting receiver. Otherwise it stores the
 * element through storeElement, or applies the overflow policy when full. pollInternal takes the
 * head element and, if the buffer was full, pulls an element from a pending select into the freed
 * slot. The array starts at min(capacity, 8) slots and doubles up to capacity.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public class FixedCapacityBuffer<E> extends AbstractChannel<E> {
    // Guarded by lock
    public int head;
    public Object[] buffer;
    /**
     * Volatile so isEmpty, isFull and describe can read it without the lock; every write happens
     * under the lock or in the constructor.
     */
    private volatile int size;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final ReentrantLock lock;

    public FixedCapacityBuffer(
            int capacity,
            BufferOverflow onBufferOverflow,
            Transformer2<? super E, UnitValue> onUndeliveredElement) {
        super(onUndeliveredElement);
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        boolean allowed = capacity >= 1;
        if(!allowed) {
            String message = "ArrayChannel capacity must be at least 1, but " + capacity + " was specified";
            throw new IllegalArgumentException(message.toString());
        }
        this.lock = new ReentrantLock();
        // With capacity 100 this allocates 8 slots, and storeElement later grows the array to 16,
        // 32, 64 and then 100.
        this.buffer = new Object[Math.min(capacity, 8)];
        Arrays.fill(buffer, 0, this.buffer.length, ChannelSentinels.EMPTY);
        this.size = 0;
    }

    @Override
    public final boolean isEmpty() { return size == 0; }

    /**
     * Reports full only under SUSPEND; with any other policy this is false even at capacity.
     */
    @Override
    public final boolean isFull() { return size == capacity && onBufferOverflow == BufferOverflow.SUSPEND; }

    @Override
    public final boolean isClosedForSend() { return false; }

    @Override
    public final boolean isClosedForReceive() { return false; }

    @Override
    public Object offerInternal(E element) {
        lock.lock();
        Handler2<E> receiver;
        try {
            // This local is the pre-offer size: it becomes the storeElement index and is written
            // back when the element goes to a receiver instead of the buffer.
            int size = this.size;
            ClosedSender closedToken = this.getClosedForSend();
            if(closedToken != null) return closedToken;
            Object token;
            // The slot is reserved before any receiver is tried, so every exit that does not
            // buffer the element restores the old size.
            if(size < capacity) {
                this.size = size + 1;
                token = null;
            } else {
                // At capacity the ordinal picks the outcome: 0 fails the offer, 1 stores at index
                // equal to capacity (replacing the oldest), 2 reports success without storing,
                // anything else throws.
                int overflowIndex = onBufferOverflow.ordinal();
                if(overflowIndex == 0) {
                    token = ChannelSentinels.OFFER_FAILED;
                } else if(overflowIndex != 1) {
                    if(overflowIndex != 2) {
                        throw new DataException2();
                    }
                    token = ChannelSentinels.OFFER_SUCCESS;
                } else {
                    token = null;
                }
            }

            if(token != null) {
                return token;
            } else if(size != 0) {
                this.storeElement(size, element);
                return ChannelSentinels.OFFER_SUCCESS;
            }
            // A receiver whose resolve returns null is skipped and the next one is dequeued; when
            // none are left, the element is buffered at index 0.
            do {
                receiver = this.dequeueReceiver();
                if(receiver == null) {
                    this.storeElement(size, element);
                    return ChannelSentinels.OFFER_SUCCESS;
                }
                // A closed token in the receiver queue undoes the slot reservation and is returned
                // to the caller.
                if(receiver instanceof ClosedSender) {
                    this.size = size;
                    return receiver;
                }
            } while(receiver.resolve(element, null) == null);
            this.size = size;
        } finally {
            lock.unlock();
        }

        // accept and getValue run after unlocking, so the receiver's code never executes while
        // this lock is held.
        receiver.accept(element);

        return receiver.getValue();
    }

    @Override
    public boolean enqueueReceive(Receiver<? super E> receive) {
        lock.lock();
        try {
            boolean result = super.enqueueReceive(receive);
            return result;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object registerSelect(SelectInstance sc) {
        lock.lock();
        try {
            Object result = super.registerSelect(sc);
            return result;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object pollInternal() {
        Object polled;
        SelectInstance selected;
        boolean resumed;

        lock.lock();
        try {
            int size = this.size;
            // With nothing buffered, a close token is returned if one exists; otherwise
            // POLL_FAILED is returned.
            if(size == 0) {
                Object closedToken = this.getClosedForSend();
                return closedToken == null ? ChannelSentinels.POLL_FAILED : closedToken;
            }

            polled = this.buffer[this.head];
            selected = null;
            // Clearing the slot drops the array's reference to the element being taken.
            this.buffer[this.head] = null;
            this.size = size - 1;
            Object replacement = ChannelSentinels.POLL_FAILED;
            resumed = false;
            // Pending selects are consulted only when the buffer was exactly full. Each select
            // whose trySelect returns null is rolled back and the next is tried, stopping at the
            // first success or when none remain.
            if(size == this.capacity) {
                do {
                    SelectInstance select = this.nextSelect();
                    if(select == null) {
                        break;
                    }

                    if(select.trySelect(null) != null) {
                        replacement = select.getResult();
                        selected = select;
                        resumed = true;
                        break;
                    }

                    select.rollback();
                    selected = select;
                } while(true);
            }

            // Example: with capacity 4 and head 1, the replacement goes to (1 + 4) % 4 = 1 and
            // head moves to 2. The order becomes 2, 3, 0, 1 with the new element last, and size is
            // back at 4.
            if(replacement != ChannelSentinels.POLL_FAILED && !(replacement instanceof ClosedSender)) {
                this.size = size;
                this.buffer[(this.head + size) % this.buffer.length] = replacement;
            }

            this.head = (this.head + 1) % this.buffer.length;
        } finally {
            lock.unlock();
        }

        // complete runs only for a select that succeeded, and only after unlocking.
        if(resumed) {
            selected.complete();
        }

        return polled;

    }

    @Override
    public String describe() {
        // Produces text such as (buffer:capacity=4,size=2); size is read here without the lock.
        StringBuilder sb = ViewLogUtils.newBuilderWith("(buffer:capacity=");
        sb.append(capacity)
                .append(",size=")
                .append(size)
                .append(')');
        return sb.toString();
    }

    /**
     * index is the logical position counted from head, equal to the current size for a normal
     * append.
     */
    public final void storeElement(int index, E element) {
        if(index < this.capacity) {
            Object[] buf = this.buffer;
            // Example: with capacity 20, length 8, head 5 and index 8, a 16-slot array receives
            // old slots 5, 6, 7, 0, 1, 2, 3, 4 at positions 0 to 7. The new element lands at 8 and
            // head resets to 0.
            if(index >= buf.length) {
                int newSize = Math.min(this.buffer.length * 2, this.capacity);
                buf = new Object[newSize];

                for(int i = 0; i < index; ++i) {
                    buf[i] = this.buffer[(this.head + i) % this.buffer.length];
                }

                Arrays.fill(buf, index, newSize, ChannelSentinels.EMPTY);
                this.buffer = buf;
                this.head = 0;
            }

            buf = this.buffer;
            buf[(this.head + index) % buf.length] = element;
        } else {
            Object[] buf = this.buffer;
            buf[this.head % buf.length] = null;
            buf[(index + this.head) % buf.length] = element;
            this.head = (this.head + 1) % buf.length;
        }

    }
}
