/*
 * Plain mutable holder pairing a key with a string value and an active flag.
 */
package app.core;

public class ConfigEntry {
    public String key;
    public boolean active;
    public String value;

    public ConfigEntry() {
    }
}
