/*
 * Event carrying one mutable path string, set after construction.
 */
package app.core;

public class PathDeletedEvent {
    public String path;
}
