/*
 * Adds no members to Disposable; it only gives that contract its own type.
 */
package app.core;

public interface ExpandableDisposable extends Disposable {
}
