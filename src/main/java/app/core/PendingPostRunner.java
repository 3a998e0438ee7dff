/*
 * Each run takes one message from its own queue and hands it to the dispatcher; running with an
 * empty queue throws IllegalStateException, so each run needs a message queued first.
 */
package app.core;

/**
 * Runs one pending post from its queue per call.
 */
public class PendingPostRunner implements Runnable {
    public final EventDispatcher eventBus;
    public final LinkedQueue queue;

    public PendingPostRunner(EventDispatcher eventBus) {
        this.eventBus = eventBus;
        this.queue = new LinkedQueue();
    }

    @Override
    public void run() {
        PooledMessage msg = queue.dequeue();
        if (msg == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.dispatch(msg);
    }
}
