/*
 * Holds timestamped input tasks until the clock reaches them, then turns them into output buffers.
 * new_ hands out a pooled ScheduledBuffer. if__2 takes it back and either recycles it or queues it
 * in timestamp order. do__2 advances the clock, and for_ drains due tasks through the subclass
 * hooks processInput, hasDataToRead and createBuffer. Ten task objects and two output buffers are
 * created once in the constructor and reused. flush returns every queued task and any task still
 * handed out to the free pool.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BufferPool implements Eu {
   /**
    * Output buffers that for_ can return; it starts with two, and for_ returns null while it is
    * empty.
    */
   public final ArrayDeque<Iu> readyBuffers;
   /**
    * Pool of reusable tasks; new_ returns null once all ten are out, and recycle puts them back.
    */
   public final ArrayDeque<ScheduledBuffer> freeTasks = new ArrayDeque<>();
   /**
    * Queued tasks ordered by ScheduledBuffer.compareTo, so peek gives the next task to handle.
    */
   public final PriorityQueue<ScheduledBuffer> pendingTasks;
   /**
    * Set by new_ and cleared by if__2 and flush.
    */
   public ScheduledBuffer currentTask;
   public long currentTime;
   /**
    * Stamped onto each queued task so that tasks with equal timestamps keep their queue order;
    * flush resets it to zero.
    */
   public long nextOrder;

   public BufferPool() {
      int outputIndex = 0;

      for (int taskIndex = 0; taskIndex < 10; ++taskIndex) {
         this.freeTasks.add(new ScheduledBuffer());
      }

      this.readyBuffers = new ArrayDeque<>();

      for (; outputIndex < 2; ++outputIndex) {
         this.readyBuffers.add(new OutputBuffer(new OutputBufferFactory(this)));
      }

      this.pendingTasks = new PriorityQueue<>();
   }

   public final void recycle(ScheduledBuffer task) {
      task.catch_();
      this.freeTasks.add(task);
   }

   public abstract boolean hasDataToRead();

   public abstract void processInput(Hu input);

   public abstract Du createBuffer();

   @Override
   public void release() {
   }

   @Override
   public void do__2(long currentTime) {
      this.currentTime = currentTime;
   }

   @Override
   public Object new_() throws BufferException {
      aw.else_(this.currentTask == null);
      ScheduledBuffer task;
      // An empty pool yields null and leaves currentTask unset.
      if (this.freeTasks.isEmpty()) {
         task = null;
      } else {
         task = this.freeTasks.pollFirst();
         this.currentTask = task;
      }
      return task;
   }

   @Override
   public void if__2(Object input) throws BufferException {
      Hu buffer = (Hu) input;
      aw.for_(buffer == this.currentTask);
      ScheduledBuffer task = (ScheduledBuffer) buffer;
      // Tasks for which goto_ is true go straight back to the pool and are never queued.
      if (task.goto_()) {
         this.recycle(task);
      } else {
         // Example: two tasks at 5000 us queued as 7 and 8 leave the queue in that order.
         task.sequence = this.nextOrder++;
         this.pendingTasks.add(task);
      }

      this.currentTask = null;
   }

   @Override
   public Iu for_() throws Fu {
      // With no free output buffer nothing can be emitted, so due tasks stay queued.
      if (this.readyBuffers.isEmpty()) {
         return null;
      }

      while (!this.pendingTasks.isEmpty()) {
         StampedBuffer head = this.pendingTasks.peek();
         int bufferSize = ByteUtils.BUFFER_SIZE;
         // Stops at the first task whose timestamp is past currentTime; it and everything behind
         // it wait for a later do__2.
         if (head.timestampUs > this.currentTime) {
            break;
         }

         ScheduledBuffer task = this.pendingTasks.poll();
         // A task with this_ set yields an output marked through try_(4) instead of being
         // processed.
         if (task.this_()) {
            Iu output = this.readyBuffers.pollFirst();
            output.try_(4);
            this.recycle(task);
            return output;
         }

         // Other due tasks go to the subclass, and they produce output only if hasDataToRead then
         // reports data. Otherwise the task is recycled and the loop moves on to the next task.
         this.processInput(task);
         if (this.hasDataToRead()) {
            Du content = this.createBuffer();
            Iu output = this.readyBuffers.pollFirst();
            output.const_(task.timestampUs, content, Long.MAX_VALUE);
            this.recycle(task);
            return output;
         }

         this.recycle(task);
      }

      return null;
   }

   @Override
   public void flush() {
      this.nextOrder = 0L;
      this.currentTime = 0L;

      while (!this.pendingTasks.isEmpty()) {
         ScheduledBuffer task = this.pendingTasks.poll();
         int bufferSize = ByteUtils.BUFFER_SIZE;
         this.recycle(task);
      }

      // A task that was handed out but not returned is reclaimed too, so none stays outside the
      // pool.
      ScheduledBuffer currentTask = this.currentTask;
      if (currentTask != null) {
         this.recycle(currentTask);
         this.currentTask = null;
      }

   }

   /**
    * Output buffer that passes itself to its owner's release when catch_ is called.
    */
   public static final class OutputBuffer extends Iu {
      public OutputBuffers.Owner<OutputBuffer> owner;

      public OutputBuffer(OutputBuffers.Owner<OutputBuffer> owner) {
         this.owner = owner;
      }

      @Override
      public final void catch_() {
         this.owner.release(this);
      }
   }

   /**
    * Pooled input task that can wait in pendingTasks; sequence holds its queue order.
    */
   public static final class ScheduledBuffer extends Hu implements Comparable {
      public long sequence;

      public ScheduledBuffer() {
      }

      // End-of-stream buffers sort last, then by timestamp, then by queue order
      @Override
      public int compareTo(Object other) {
         ScheduledBuffer buffer = (ScheduledBuffer) other;
         boolean endOfStream = this.this_();
         boolean otherEndOfStream = buffer.this_();
         int greater = 1;
         // When only one side has this_ set, that side compares greater. Otherwise the timestamp
         // decides, then sequence. Example: timestamps 100 and 250 differ by -150, so this task
         // returns -1.
         if (endOfStream != otherEndOfStream) {
            if (this.this_()) {
               return greater;
            }
         } else {
            long difference = this.timestampUs - buffer.timestampUs;
            if (difference == 0L) {
               difference = this.sequence - buffer.sequence;
               if (difference == 0L) {
                  return 0;
               }
            }

            if (difference > 0L) {
               return greater;
            }
         }

         return -1;
      }
   }
}
