/*
 * Mutable holder of a summary, a value and an enabled flag that starts empty and disabled.
 */
package app.core;

public class OptionItem {
    public String summary;
    public String value;
    public boolean enabled;

    public OptionItem() {
        summary = "";
        value = "";
        enabled = false;
    }
}
