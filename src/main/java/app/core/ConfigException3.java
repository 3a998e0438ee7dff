/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package app.core;

public class ConfigException3 extends Exception {
    public ConfigException3(String message) { super(message); }
}
