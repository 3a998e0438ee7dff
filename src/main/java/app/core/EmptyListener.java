/*
 * Stateless TypedMarker with one shared instance and no behavior of its own.
 */
package app.core;

/** A no-op listener. */
public final class EmptyListener implements TypedMarker {

  public static final EmptyListener INSTANCE = new EmptyListener();
}
