/*
 * Holds no fields, so posting an instance is the entire signal.
 */
package app.core;

public class ScanTickEvent {
}
