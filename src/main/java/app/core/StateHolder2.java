/*
 * Holds one mutable AppInfo reference, which is null until assigned.
 */
package app.core;

public class StateHolder2 {
    public AppInfo info = null;
}
