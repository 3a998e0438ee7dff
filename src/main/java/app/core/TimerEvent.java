/*
 * Has no fields; posting an instance is the whole signal.
 */
package app.core;

public class TimerEvent {
}
