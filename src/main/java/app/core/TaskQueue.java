/*
 * Lock-free per-worker queue. A new task first takes the single last-scheduled slot, and the task
 * it displaces moves into a 128-slot ring buffer tracked by ever-increasing producer and consumer
 * counters. The owner polls the slot before the buffer, and other workers take tasks through
 * trySteal and stealLastScheduled. A counter of mode-1 tasks in the buffer lets stealers skip
 * scanning when there are none.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Work queue of a worker: a ring buffer of tasks plus a slot for the last scheduled task.
 */
public final class TaskQueue {
    public static final AtomicReferenceFieldUpdater<TaskQueue, Object> lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");

    public static final AtomicIntegerFieldUpdater<TaskQueue> producerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");

    public static final AtomicIntegerFieldUpdater<TaskQueue> consumerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");

    public static final AtomicIntegerFieldUpdater<TaskQueue> blockingTasksInBufferUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");

    /**
     * The slot index is counter & 127, and offerToBuffer stops at size 127, so at most 127 of the
     * 128 slots are filled at once.
     */
    private static final int MASK = 127;

    public final AtomicReferenceArray<TimedTask> buffer = new AtomicReferenceArray<>(MASK + 1);

    private volatile Object lastScheduledTask = null;
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    public final TimedTask poll() {
        TimedTask lastScheduled = (TimedTask) lastScheduledTaskUpdater.getAndSet(this, null);
        return lastScheduled != null ? lastScheduled : pollBuffer();
    }

    // Polls for an element from the buffer, starting from the consumer index.
    public final TimedTask pollBuffer() {
        //noinspection InfiniteLoopStatement
        while (true) {
            final int tailLocal = this.consumerIndex;
            if (tailLocal - producerIndex == 0) return null;
            final int index = tailLocal & MASK;
            // Advancing the counter first means only one consumer claims this index; if the CAS
            // fails, the loop retries with the fresh counter.
            if (!consumerIndexUpdater.compareAndSet(this, tailLocal, tailLocal + 1)) continue;
            TimedTask tdf = buffer.getAndSet(index, null);
            // A stealer may already have cleared this slot without moving the counter, so an empty
            // slot is skipped.
            if (tdf == null) continue;
            // mode 1 marks a blocking task
            if (tdf.scheduler.getMode() == 1) {
                blockingTasksInBufferUpdater.decrementAndGet(this);
            }
            return tdf;
        }
    }

    public final TimedTask pushLastScheduled(TimedTask tdf, boolean enforceOrder) {
        if (enforceOrder) {
            // Skips the slot so the task lines up behind earlier buffered tasks.
            return offerToBuffer(tdf);
        }
        TimedTask prev = (TimedTask) lastScheduledTaskUpdater.getAndSet(this, tdf);
        // Returns null on success, or hands back the task that did not fit because the buffer was
        // full.
        return prev == null ? null : offerToBuffer(prev);
    }

    /**
     * Takes a blocking task from the victim's buffer, else falls back to its last scheduled task.
     * Returns -1 when a task was taken, -2 when there is none, otherwise the time left to wait.
     */
    public final long trySteal(TaskQueue victim) {
        int consumerIndex = victim.consumerIndex;
        final int producerIndex = victim.producerIndex;
        final AtomicReferenceArray<TimedTask> victimBuffer = victim.buffer;
        // Scans snapshots of the victim's counters from consumer to producer, and stops early once
        // the victim holds no mode-1 tasks.
        while (consumerIndex != producerIndex && victim.blockingTasksInBuffer != 0) {
            final int index = consumerIndex & MASK;
            final TimedTask task = victimBuffer.get(index);
            // The CAS on the slot itself ensures only one party takes the task. The victim's
            // counter is left alone, and its own pollBuffer later skips the empty slot.
            if (task != null && task.scheduler.getMode() == 1 && victimBuffer.compareAndSet(index, task, null)) {
                blockingTasksInBufferUpdater.decrementAndGet(victim);
                // The stolen task takes this queue's last-scheduled slot and may push the task
                // already there into this buffer.
                pushLastScheduled(task, false);
                return -1;
            }
            consumerIndex++;
        }
        return stealLastScheduled(victim, true);
    }

    public final long stealLastScheduled(
            TaskQueue victim, boolean areDistinguishable) {
        //noinspection InfiniteLoopStatement
        while (true) {
            final TimedTask lastScheduled = (TimedTask) victim.lastScheduledTask;
            if (lastScheduled == null) return -2;
            if (areDistinguishable && lastScheduled.scheduler.getMode() != 1) return -2;
            final long elapsed = SchedulerSettings.timeSource.currentTime() - lastScheduled.delayMillis;
            final long resolution = SchedulerSettings.stealResolution;
            // A task younger than the resolution is left in place and the remaining wait is
            // returned; a resolution of 100 with 30 elapsed returns 70.
            if (elapsed < resolution) return resolution - elapsed;
            // If the victim's slot changed in the meantime, the loop reads it again.
            if (lastScheduledTaskUpdater.compareAndSet(victim, lastScheduled, null)) {
                pushLastScheduled(lastScheduled, false);
                return -1;
            }
        }
    }

    public final TimedTask offerToBuffer(TimedTask tdf) {
        if (tdf.scheduler.getMode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // At size 127 the buffer counts as full and the task is returned to the caller.
        if (size() == MASK) return tdf;
        final int tail = this.producerIndex & MASK;
        while (buffer.get(tail) != null) Thread.yield();
        // The task is stored before the producer counter moves, so a consumer that sees the new
        // count finds the task already in place.
        buffer.lazySet(tail, tdf);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final int sizeWithLastScheduled() {
        // Counts an occupied last-scheduled slot as one extra task.
        return lastScheduledTask != null ? size() + 1 : size();
    }

    public final int size() {
        return producerIndex - consumerIndex;
    }
}
