/*
 * Drains a queue of pooled messages on a worker thread and passes each one to the EventBus
 * dispatch method. When the queue is empty the loop waits up to one second. It stops, clearing
 * running, once that wait and a second dequeue both find nothing. An interrupt logs a warning and
 * also ends the loop.
 */
package app.core;

import android.util.Log;
import de.greenrobot.event.EventBus;

/**
 * 事件分发线程。
 */
public final class EventDispatchThread implements Runnable {
    /**
     * 事件派遣处理器。
     */
    public final EventBus handler;
    /**
     * 事件队列。
     */
    public final LinkedQueue queue;
    /**
     * 线程是否正在运行。
     */
    public volatile boolean running;

    /**
     * 构造函数。
     *
     * @param handler 事件派遣处理器。
     */
    public EventDispatchThread(EventBus handler) {
        this.handler = handler;
        this.queue = new LinkedQueue();
    }

    @Override
    public void run() {
        try {
            while (true) {
                // 取消息
                PooledMessage msg;
                synchronized (queue) {
                    if (queue.head == null) {
                        // wait returns after a notify on queue or after 1000 ms, whichever comes
                        // first.
                        queue.wait(1000);
                    }
                    msg = queue.dequeue();
                }
                if (msg == null) {
                    // 取到 null，再检查一次队列，防止后续没有消息了还要等待
                    synchronized (this) {
                        // This second dequeue stops the thread from exiting while a message is
                        // still queued.
                        msg = queue.dequeue();
                        if (msg == null) {
                            // 确实没有消息了，线程结束
                            running = false;
                            break;
                        }
                    }
                }
                handler.dispatch(msg);
            }
        } catch (InterruptedException e) {
            Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            running = false;
        }
    }
}
