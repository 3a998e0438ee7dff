package app.core;

/**
 * Subtype of Job that declares no members of its own.
 */
public interface CompletableHandle extends Job {
}
