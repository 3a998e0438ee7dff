package app.core;

/** Asks the running app and cleaning scans (AppManager, TaskCleaner) to stop. */
public class StopScanEvent {
}
