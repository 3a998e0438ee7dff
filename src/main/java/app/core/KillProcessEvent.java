/*
 * An empty event type; its arrival alone carries the signal.
 */
package app.core;

public class KillProcessEvent {
}
