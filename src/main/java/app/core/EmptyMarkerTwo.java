package app.core;

// Asks JunkCleaner to start a junk scan.
public class EmptyMarkerTwo {
}
