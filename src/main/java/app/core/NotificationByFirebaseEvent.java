package app.core;

/** Event-bus message posted by NotificationScheduler after it shows a reminder notification. */
public class NotificationByFirebaseEvent {
}
