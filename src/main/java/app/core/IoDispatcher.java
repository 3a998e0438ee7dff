/*
 * Supplies a shared, unclosable default dispatcher, INSTANCE, and IO, a limiting dispatcher built
 * on top of it.
 */
package app.core;

/**
 * The default coroutine scheduler; it also backs the limited IO dispatcher.
 */
public final class IoDispatcher extends SchedulerDispatcher {

    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcher IO;

    static {
        // INSTANCE is declared first because this block reads it; the IO limit comes from the
        // kotlinx.coroutines.io.parallelism property and defaults to the larger of 64 and the
        // processor count.
        int processors;
        IO = new LimitingDispatcher(INSTANCE,
                AppHelper.systemProp("kotlinx.coroutines.io.parallelism",
                        64 < (processors = CpuInfo.AVAILABLE_PROCESSORS) ? processors : 64, 0, 0, 12, null),
                "Dispatchers.IO", 1);
    }

    public IoDispatcher() {
        super(0, 0, null, 7);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

}
