package app.core;

/** The ad SDK's tunables; a null setting or value falls back to the caller's default. */
public final class SettingsProvider {
    public Setting<Long> clickWindowSetting;
    public Setting<Long> clickLimitSetting;
    public Setting<Long> blockDurationSetting;
}
