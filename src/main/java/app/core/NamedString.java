/*
 * Mutable holder for a single name string.
 */
package app.core;

public class NamedString {
    
    public String name;
    
    public NamedString(String name) {
        this.name = name;
    }
}
