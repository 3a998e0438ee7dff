package app.core;

// Asks the running junk scan to stop.
public class ScanCancelEvent {
}
