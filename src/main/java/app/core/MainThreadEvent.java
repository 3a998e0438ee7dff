/*
 * An event type with no data; receiving it is the whole signal.
 */
package app.core;

public class MainThreadEvent {
}
