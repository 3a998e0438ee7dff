/*
 * A process-wide mutable static int, starting at zero until something assigns it.
 */
package app.core;

public class BuildFlags {
    public static int version;
}
