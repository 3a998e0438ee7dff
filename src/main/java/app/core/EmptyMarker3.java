/*
 * Declares an empty class that carries no state or behavior.
 */
package app.core;

public class EmptyMarker3 {
}
