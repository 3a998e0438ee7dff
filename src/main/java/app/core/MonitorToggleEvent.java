package app.core;

/** Event-bus message: per-app traffic monitoring switched on or off; handled by BoostNotifier. */
public class MonitorToggleEvent {
    public boolean enabled;
}
