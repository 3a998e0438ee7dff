package app.core;

/** Event: Posted on the user's activity (a cool-down), so ProcessBooster waits before its next alert. */
public class UserActivityEvent {
}
