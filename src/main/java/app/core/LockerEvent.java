package app.core;

/** Event of the locker settings flow (handled by ordinal in LockerSettingActivity). */
public enum LockerEvent {
    PENDING,
    CONFIRMED,
    RESTORED,
    CREATED,
    FINISHED,
    CLICK
}
