package app.core;

/** Event: Asks TaskCleaner for a scan of the running processes. */
public class ScanEvent {
}
