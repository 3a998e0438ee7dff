package app.core;

/** Event: Asks BoostManager to clear its state. */
public class ClearEvent {
}
