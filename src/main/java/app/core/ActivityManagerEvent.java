package app.core;

/** Event: Tells ProcessBooster to refresh its ActivityManager. */
public class ActivityManagerEvent {
}
