package app.core;

/**
 * Collector slot for a SharedStream: a pendingOffset of -1 marks it free, and a non-negative value
 * is the stream index this collector resumes from.
 */
public final class PendingFrameSlot extends PoolItem {
    public Continuation2<? super UnitValue> continuation;
    public long pendingOffset = -1;

    @Override
    public boolean allocate(Object stream) {
        boolean enqueued = false;
        SharedStream flow = (SharedStream) stream;
        // A slot already in use refuses a second allocation.
        if (this.pendingOffset >= 0) {
            enqueued = false;
        } else {
            enqueued = true;
            long index = flow.replayIndex;
            // Lowers minCollectorIndex so it is never above this slot's starting index.
            if (index < flow.minCollectorIndex) {
                flow.minCollectorIndex = index;
            }

            this.pendingOffset = index;
        }
        return enqueued;
    }

    @Override
    public Continuation2[] release(Object stream) {
        SharedStream flow = (SharedStream) stream;
        // Clears the slot before asking the stream to update, and returns whatever continuations
        // updateCollectorIndex hands back.
        long index = this.pendingOffset;
        this.pendingOffset = -1;
        this.continuation = null;
        return flow.updateCollectorIndex(index);
    }
}
