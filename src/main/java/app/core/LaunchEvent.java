/*
 * Marker event with no fields; posting the type is the message.
 */
package app.core;

public class LaunchEvent {
}
