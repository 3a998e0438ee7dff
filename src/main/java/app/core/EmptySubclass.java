/*
 * Subclass of Base that adds no members, so it behaves exactly as Base.
 */
package app.core;

public class EmptySubclass extends Base {
}
