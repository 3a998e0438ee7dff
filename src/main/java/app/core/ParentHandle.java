/*
 * Declares a task that can be told a child was cancelled and that exposes its parent job.
 */
package app.core;

public interface ParentHandle extends WorkTask {
    boolean childCancelled(Throwable cause);

    Job getParent();
}
