package app.core;

/** Stage of setting or checking a lock: first entry, confirmation, or checking the saved one. */
public enum PinStage {
    CREATE,
    CONFIRM,
    VERIFY
}
