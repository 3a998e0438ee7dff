/*
 * Mutable name and value pair; new instances start enabled and not dirty.
 */
package app.core;

public class NamedValue2 {
    public String name;
    public String value;
    public boolean enabled;
    public boolean dirty;


    public NamedValue2(String name, String value) {
        this.name = name;
        this.value = value;
        enabled = true;
        dirty = false;
    }
}
