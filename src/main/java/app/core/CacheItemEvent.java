/*
 * Carries the CacheInfo of one app through the event bus.
 */
package app.core;

public class CacheItemEvent {
    public CacheInfo info;
}
