package app.core;

/** Event: Posted when the app goes to the background. */
public class BackgroundEvent {
}
