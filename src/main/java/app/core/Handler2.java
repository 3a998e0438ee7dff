/*
 * Generic contract to accept values, expose a value and resolve events.
 */
package app.core;

public interface Handler2<E> {

    void accept(E value);

    Object getValue();

    SentinelMarker resolve(E event, LinkedNode.Sentinel node);

}
