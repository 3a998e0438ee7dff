/*
 * Implements Marker4 with no members, so it adds no behavior.
 */
package app.core;

public final class NullSink implements Marker4 {
}
