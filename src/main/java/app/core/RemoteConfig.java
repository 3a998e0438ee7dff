/*
 * Lazily created singleton holding a fixed set of typed settings, each built with a key and a
 * default. Most long defaults are 0; maxRetries is 3, minSessions is 1 and trackingEnabled is
 * true. Callers fetch the shared object through getInstance and read a field's getValue, or use
 * one of the two typed getters. getValueOrDefault reads any key straight from ConfigValues without
 * going through these fields.
 */
package app.core;

/**
 * The app's remotely tuned settings. The remote config service does not run here, so each one gives the
 * value the app's ConfigValues holds under its key, else its default.
 */
public final class RemoteConfig {
    private static RemoteConfig instance;

    public final LongPreference continueTimer = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference transientTimer = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference tipsDelay = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference installDelay = new LongPreference(StringDecoder.decode(""), 0L);
    public final BooleanPreferenceValue trackingEnabled = new BooleanPreferenceValue(StringDecoder.decode(""), true);
    public final LongPreference maxRetries = new LongPreference(StringDecoder.decode(""), 3L);
    public final LongPreference connectTimeoutMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference uploadIntervalMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference sessionTimeoutMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference retryDelayMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference pollIntervalMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference minSessions = new LongPreference(StringDecoder.decode(""), 1L);
    public final LongPreference minFreeBytes = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference maxQueueSize = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference maxPayloadBytes = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference idleTimeoutMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference backgroundTimeoutMs = new LongPreference(StringDecoder.decode(""), 0L);
    public final LongPreference protectedWindow = new LongPreference(StringDecoder.decode(""), 0L);

    /**
     * Synchronized on the class, so threads racing on first use still share one instance. Later
     * calls just return it.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Passes through whatever ConfigValues.getLong returns for the key, bypassing the preference
     * fields and their defaults.
     */
    public long getValueOrDefault(String key) {
        return ConfigValues.getInstance().getLong(key);
    }

    /**
     * Returns the value of the protectedWindow field, whose default is 0.
     */
    public long getProtectedWindow() {
        return protectedWindow.getValue();
    }

    /**
     * intValue keeps only the low 32 bits, so a stored value above Integer.MAX_VALUE comes back
     * wrapped. The default yields 3.
     */
    public int getMaxRetries() {
        return maxRetries.getValue().intValue();
    }
}
