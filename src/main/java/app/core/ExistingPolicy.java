/*
 * Enumerates four policies: replace, keep, append, or append-or-replace.
 */
package app.core;

public enum ExistingPolicy {
    REPLACE,

    KEEP,

    APPEND,

    APPEND_OR_REPLACE
}
