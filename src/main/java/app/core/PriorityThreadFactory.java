/*
 * Thread factory that gives every new thread the same name and the same Android process priority.
 * Each PriorityThread applies that priority to itself as run begins.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public String name;
    public int priority;

    public static class PriorityThread extends Thread {
        public final int mPriority;

        public PriorityThread(Runnable target, String name, int priority) {
            super(target, name);
            this.mPriority = priority;
        }

        @Override
        public void run() {
            // This must run on the new thread: setThreadPriority with no thread id changes the
            // calling thread, so calling it in newThread would change the creating thread.
            android.os.Process.setThreadPriority(this.mPriority);
            super.run();
        }
    }

    public PriorityThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(r, this.name, this.priority);
    }
}
