/*
 * Wraps one CacheStats reference, fixed at construction, next to a zero default constant.
 */
package app.core;

public final class ConfigHolder {
    public static final int defaultValue = 0;
    public final CacheStats config;

    public ConfigHolder(CacheStats param1CacheStats) {
        this.config = param1CacheStats;
    }
}
