/*
 * Plain holder with one public, mutable NestedGroupItem field and no behavior.
 */
package app.core;

public class ConfigHolder5 {
    public NestedGroupItem config;
}
