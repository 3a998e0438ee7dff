/*
 * Exposes a configuration target and whether the implementer is enabled.
 */
package app.core;

public interface Configurable {
    Target getConfig();

    boolean isEnabled();
}
