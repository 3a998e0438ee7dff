/*
 * Holds one mutable boolean flag, set by the constructor.
 */
package app.core;

public class FlagHolder4 {
    public boolean enabled;

    public FlagHolder4(boolean enabled) {
        this.enabled = enabled;
    }
}
