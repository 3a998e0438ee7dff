package app.core;

// Posted after ScanEndEvent once the junk scan results are complete.
public class ScanCompleteEvent {
}
