/*
 * Holds one mutable CleanStatus, replaced by the constructor's argument.
 */
package app.core;

public class ConfigHolder4 {
    public CleanStatus state = new CleanStatus();

    public ConfigHolder4(CleanStatus state) {
        this.state = state;
    }
}
