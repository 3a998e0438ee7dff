package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote configuration service, which is not served here: it holds only the values the app
 * puts into it and fetches none, so every caller falls back to its own default.
 */
public class ConfigValues {
    private static ConfigValues instance;

    public final Map<String, String> values = new HashMap<>();

    public static synchronized ConfigValues getInstance() {
        if (instance == null) {
            instance = new ConfigValues();
        }
        return instance;
    }

    public synchronized Map<String, String> getAll() {
        return new HashMap<>(values);
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
