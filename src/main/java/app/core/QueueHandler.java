/*
 * Drains a queue of pooled events on this handler's looper, invoking each event's subscriber
 * through the EventBus until the queue is empty or the time slice is used up, then reposts itself
 * to continue. The running flag shows whether a drain is still scheduled. It is cleared only while
 * holding this handler's monitor, after a second dequeue also comes back empty.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import de.greenrobot.event.EventBus;

public final class QueueHandler extends Handler {

    public final EventBus dispatcher;
    public final int timeSliceMs;
    public final LinkedQueue queue;
    public boolean running;

    public QueueHandler(EventBus dispatcher, Looper looper, int timeSliceMs) {
        super(looper);
        this.dispatcher = dispatcher;
        this.timeSliceMs = timeSliceMs;
        queue = new LinkedQueue();
    }

    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PooledMessage event = queue.dequeue();
                if (event == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        event = queue.dequeue();
                        if (event == null) {
                            running = false;
                            return;
                        }
                    }
                }
                dispatcher.invokeSubscriber(event);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Once timeSliceMs of work has passed, the handler posts a fresh message to itself
                // and returns, so other messages on the looper can run. With a 10 ms slice, an
                // event that finishes at 12 ms ends the slice.
                if (timeInMethod >= timeSliceMs) {
                    if (!sendMessage(obtainMessage())) {
                        throw new AppException2("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // running stays true only when a follow-up message was sent; an exception from a
            // subscriber or from sending clears it.
            running = rescheduled;
        }
    }
}
