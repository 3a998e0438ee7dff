package app.core;

/**
 * Abstract base type with no members of its own.
 */
public abstract class EmptyBase {
}
