package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the pool threads of AsyncExecutor: numbered names, run at the given Android thread priority. */
public final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private final int priority;

    public NamedThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(priority);
                runnable.run();
            }
        }, "task-" + count.incrementAndGet());
    }
}
