/*
 * Memberless event type that FileScanThread posts once, after all roots and rules are scanned.
 */
package app.core;

public class ScanFinishedEvent {
}
