/*
 * Mutable holder for a checked flag, a label and a package name.
 */
package app.core;

public class SelectionItem {
    public boolean checked;
    public String label;
    public String packageName;
}
