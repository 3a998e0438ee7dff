package app.core;

/** Page the locker settings screen shows (by ordinal, see LockerSettingActivity). */
public enum LockerPage {
    NO_PIN,
    NO_INPUT,
    READY
}
