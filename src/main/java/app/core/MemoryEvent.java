package app.core;

// Posted when the memory use has changed.
public class MemoryEvent {
}
