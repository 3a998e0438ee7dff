/*
 * Abstract task type requiring subclasses to return the Thread doing their work.
 */
package app.core;

public abstract class ThreadBackedTask extends BaseTask2 {
    public abstract Thread getWorkerThread();
}
