/*
 * Has no fields; posting an instance is the whole message.
 */
package app.core;

public class StatusEvent {
}
