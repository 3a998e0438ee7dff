/*
 * Shared singleton handle that does nothing when executed, has no parent job and returns false for
 * every child cancellation.
 */
package app.core;

public final class NonDisposableHandle implements WorkTask, ParentHandle {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();
    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public void execute() {
    }

    @Override
    public Job getParent() {
        return null;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
