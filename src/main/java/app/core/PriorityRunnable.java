/*
 * Runs doWork after lowering the current thread to background priority, which is not restored
 * afterwards.
 */
package app.core;

import android.os.Process;

public abstract class PriorityRunnable implements Runnable {
    public abstract void doWork();

    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        doWork();
    }
}
