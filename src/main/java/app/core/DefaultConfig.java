/*
 * A LockFreeList of TimedTask entries, built with the superclass flag false.
 */
package app.core;

public final class DefaultConfig extends LockFreeList<TimedTask> {
    public DefaultConfig() { super(false); }
}
