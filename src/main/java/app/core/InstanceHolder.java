/*
 * Holds one static, publicly writable reference of its own type.
 */
package app.core;

public class InstanceHolder {
    public static InstanceHolder instance;
}
