package app.core;

// Posted when both the cache and the file scan of a junk scan have ended.
public class ScanEndEvent {
}
