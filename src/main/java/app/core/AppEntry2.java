/*
 * Plain holder pairing a display label with a package and class name.
 */
package app.core;

public class AppEntry2 {

    public String label;

    public String packageName;

    public String className;
}
