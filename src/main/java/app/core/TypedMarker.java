package app.core;

/**
 * Marker interface that only carries a type parameter.
 */
public interface TypedMarker<T> {

}
