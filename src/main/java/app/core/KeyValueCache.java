/*
 * Holds a string-to-string map whose single calls are synchronized, alongside a callback typed on
 * EventBridge.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class KeyValueCache {
    public final Map<String, String> cache = Collections.synchronizedMap(new HashMap<>());
    public final Callback3<EventBridge> callback;

    public KeyValueCache(Callback3<EventBridge> callback) {
        this.callback = callback;
    }
}
