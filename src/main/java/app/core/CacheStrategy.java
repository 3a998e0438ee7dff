/*
 * Enum of three constants named for ways of handling a cache.
 */
package app.core;

public enum CacheStrategy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
