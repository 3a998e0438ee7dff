/*
 * Thread factory that names each new thread with a prefix chosen at construction and a running
 * number starting at 1, for example WM.task-1, WM.task-2.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;
    public final AtomicInteger threadCount;

    public WorkThreadFactory(TaskExecutors factory, boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable r) {
        String prefix = useWmPrefix ? "WM.task-" : "androidx.work-";
        // The AtomicInteger keeps thread numbers unique even when threads are created
        // concurrently.
        int count = threadCount.incrementAndGet();
        StringBuilder sb = ViewLogUtils.newBuilderWith(prefix);
        sb.append(count);
        return new Thread(r, sb.toString());
    }
}
