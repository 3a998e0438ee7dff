package app.core;

/** State of the app-lock service: nothing shown, lock screen requested, lock screen showing. */
public enum ServiceState {
    IDLE,
    LOCKED,
    SHOWN
}
