/*
 * A unit of work, run by calling its single no-argument execute method.
 */
package app.core;

public interface WorkTask {

    void execute();
}
