/*
 * Holds one Listener reference fixed at construction; the Listener interface declares no methods.
 */
package app.core;

public class ListenerHolder2 {

    public final Listener listener;

    public interface Listener {
    }

    public ListenerHolder2(final Listener listener) {
        this.listener = listener;
    }
}
