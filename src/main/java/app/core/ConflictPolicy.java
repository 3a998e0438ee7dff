/*
 * Enum of the two values REPLACE and KEEP.
 */
package app.core;

public enum ConflictPolicy {
    REPLACE,
    KEEP
}
