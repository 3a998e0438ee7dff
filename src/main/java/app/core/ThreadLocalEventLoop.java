/*
 * Gives each thread its own BaseTask2: currentEventLoop returns the one stored for the calling
 * thread, or on the first call wraps the current thread in a ThreadWrapper and stores it.
 */
package app.core;

public final class ThreadLocalEventLoop {
    public static final ThreadLocalEventLoop INSTANCE = null;
    public static final ThreadLocal<BaseTask2> threadLocal = new ThreadLocal<>();

    public static final BaseTask2 currentEventLoop() {
        ThreadLocal<BaseTask2> threadLocal = ThreadLocalEventLoop.threadLocal;
        BaseTask2 baseTask2 = threadLocal.get();
        if (baseTask2 != null) {
            return baseTask2;
        }
        BaseTask2 threadWrapper = new ThreadWrapper(Thread.currentThread());
        threadLocal.set(threadWrapper);
        return threadWrapper;
    }
}
