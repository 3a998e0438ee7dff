/*
 * Combines ResultMarker and Outcome for one result type and adds no members.
 */
package app.core;

public interface ResumableContinuation<R> extends ResultMarker<R>, Outcome<R> {
}
