package app.core;

/**
 * A Job that can have a CancellableScope attached to it.
 */
public interface ScopeHandler extends Job {
    void attach(CancellableScope scope);
}
