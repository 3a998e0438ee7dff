package app.core;

/** Where a screen was opened from; BaseActivity hands it on in the intent under its name. */
public enum LaunchSource {
    NONE, DEFAULT, HOME, MENU, TOOL, BANNER, DIALOG, NOTIFICATION, SHORTCUT, WIDGET, RESULT_PAGE,
    BOOST, BATTERY, JUNK_CLEAN, NET_SPEED, SOURCE, origin, target
}
