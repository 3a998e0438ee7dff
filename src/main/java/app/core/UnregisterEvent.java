/*
 * Carries nothing; subscribers act on its type alone.
 */
package app.core;

public class UnregisterEvent {
}
