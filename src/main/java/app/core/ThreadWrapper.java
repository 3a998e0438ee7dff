/*
 * Adapts a given Thread to ThreadBase and returns it unchanged from getThread.
 */
package app.core;

public final class ThreadWrapper extends ThreadBase {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }
}
