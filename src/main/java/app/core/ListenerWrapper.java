/*
 * LifecycleTag that only keeps the ListenerHost given at construction.
 */
package app.core;

public class ListenerWrapper implements LifecycleTag {
    public final ListenerHost target;

    public ListenerWrapper(ListenerHost host) {
        this.target = host;
    }
}
