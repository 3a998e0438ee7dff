package app.core;

/** Event-bus message handled by BoostNotifier. */
public class NotificationHideEvent {
}
