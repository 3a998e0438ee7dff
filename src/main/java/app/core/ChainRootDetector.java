/*
 * A job that, when built, attaches to the given parent job and records whether any ancestor
 * reached through ChildHandle links is terminal. The chain is walked once in the constructor, and
 * the result is kept in the final terminal field that isTerminal returns. isRoot always reports
 * true.
 */
package app.core;

public class ChainRootDetector extends JobSupport implements CompletableHandle {
    public final boolean terminal;

    public ChainRootDetector(Job job) {
        super(true);
        boolean z = false;
        // The parent handle must be set first so that getParentHandle below returns the handle for
        // job.
        setParentHandle(job);
        ParentHandle parentHandle = getParentHandle();
        // Only a ChildHandle parent leads to a job, so any other handle, or none, leaves the flag
        // false.
        JobReference childHandle = parentHandle instanceof ChildHandle ? (ChildHandle) parentHandle : null;
        if (childHandle != null) {
            JobSupport job2 = childHandle.getJob();
            // Walks up the parent chain until a job that is terminal is found.
            while (true) {
                // The loop ends at the first terminal ancestor, which sets the flag, or at an
                // ancestor whose parent handle is not a ChildHandle, which leaves it false.
                if (!job2.isTerminal()) {
                    ParentHandle parentHandle2 = job2.getParentHandle();
                    JobReference childHandle2 = parentHandle2 instanceof ChildHandle ? (ChildHandle) parentHandle2 : null;
                    if (childHandle2 != null) {
                        job2 = childHandle2.getJob();
                    } else {
                        break;
                    }
                } else {
                    z = true;
                    break;
                }
            }
        }
        this.terminal = z;
    }

    @Override
    public boolean isTerminal() {
        return this.terminal;
    }

    @Override
    public boolean isRoot() {
        return true;
    }
}
