/*
 * An empty marker class, where the event type alone is the message.
 */
package app.core;

public class ClearStartEvent {
}
