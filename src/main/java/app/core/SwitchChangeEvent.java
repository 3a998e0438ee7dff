/*
 * Its only payload is one mutable flag, enabled, set by whoever posts it.
 */
package app.core;

public class SwitchChangeEvent {
    public boolean enabled;
}
