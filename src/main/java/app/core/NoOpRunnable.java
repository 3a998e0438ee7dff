package app.core;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // Only reads the shared WorkerLock instance; the value is not used.
        WorkerLock lock = WorkerLock.INSTANCE;
    }
}
