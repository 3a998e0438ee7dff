/*
 * Event type with no fields; receivers react to its class alone.
 */
package app.core;

public class ReportEvent {
}
