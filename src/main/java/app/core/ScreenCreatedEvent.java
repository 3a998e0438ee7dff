/*
 * Has no fields, so the event's type alone is its message.
 */
package app.core;

public class ScreenCreatedEvent {
}
