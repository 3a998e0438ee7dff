/*
 * Declares an empty generic marker interface that adds only its type parameter.
 */
package app.core;

public interface ResultMarker<T> {
}
