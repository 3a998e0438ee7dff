package app.core;

import java.util.HashMap;
import java.util.Map;

/** Default values of remote-config keys, registered by the classes that read them. */
public class ConfigDefaults {
    public static final Map<String, String> values = new HashMap<>();

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public static synchronized String get(String key) {
        return values.get(key);
    }
}
