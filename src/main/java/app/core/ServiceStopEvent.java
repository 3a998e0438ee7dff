package app.core;

/** Event-bus message: the overlay service is to leave the foreground. */
public class ServiceStopEvent {
}
