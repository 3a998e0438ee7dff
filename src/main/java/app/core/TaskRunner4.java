/*
 * Runs a subclass's perform step on the statement from get() and returns its finalValue. It
 * releases the statement if the step throws; after a successful run on the shared statement, it
 * clears the lock.
 */
package app.core;

public abstract class TaskRunner4<T> extends ScopedProvider {

    public TaskRunner4(AppDatabase2 map) {
        super(map);
    }

    public abstract void perform(Measurable reads, T values);

    public final int execute(T value) {
        Measurable reads = get();
        int result;
        try {
            perform(reads, value);
            result = reads.finalValue();
        } catch (Throwable e) {
            // The statement is released before rethrowing, so a failed run does not keep it held.
            release(reads);
            throw e;
        }
        // Free the shared statement again after a successful run.
        if (reads == statement) {
            lock.set(false);
        }
        return result;
    }
}
