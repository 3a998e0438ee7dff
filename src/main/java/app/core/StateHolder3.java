/*
 * Mutable holder of an integer status, zero by default, and a ChildItem result.
 */
package app.core;

public class StateHolder3 {
    public int status = 0;
    public ChildItem<AppItem2> result;
}
