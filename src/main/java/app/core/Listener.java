/*
 * Receives ListenerEvent callbacks through its single method.
 */
package app.core;

public interface Listener {
  void onEvent(ListenerEvent event);
}
