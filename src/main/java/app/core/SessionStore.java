/*
 * Keeps a process-wide singleton that updates preference counters for sessions and launches and
 * holds a map of named values.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class SessionStore {
    public static SessionStore instance;
    public final Map<String, Object> values = new HashMap<>();

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static synchronized SessionStore getInstance() {
        synchronized (SessionStore.class) {
            if (SessionStore.instance == null) {
                SessionStore.instance = new SessionStore();
            }
            return SessionStore.instance;
        }
    }

    public void recordSession() {
        String writeKey = StringDecoder.decode("");
        String readKey = StringDecoder.decode("");
        // Preference values are cast directly, so a stored value of another type throws
        // ClassCastException.
        AppHelper.putPrefValue(writeKey, (Integer) AppHelper.getPrefValue(readKey, 0) + 1);
        // The previous time is read before it is overwritten with now; a missing entry defaults to
        // now.
        long lastTime = (Long) AppHelper.getPrefValue(StringDecoder.decode(""), System.currentTimeMillis());
        AppHelper.putPrefValue(StringDecoder.decode(""), System.currentTimeMillis());
        int count = (Integer) AppHelper.getPrefValue(StringDecoder.decode(""), 0);
        // A time the helper reports as within one day extends the count, e.g. 3 becomes 4;
        // otherwise the count resets to 1.
        if (MessagingUtils.isWithinOneDay(lastTime)) {
            count = count + 1;
        } else {
            count = 1;
        }
        AppHelper.putPrefValue(StringDecoder.decode(""), count);
    }

    public void recordLaunch() {
        String writeKey = StringDecoder.decode("");
        String readKey = StringDecoder.decode("");
        // Same steps as recordSession, with each key decoded separately.
        AppHelper.putPrefValue(writeKey, (Integer) AppHelper.getPrefValue(readKey, 0) + 1);
        long lastTime = (Long) AppHelper.getPrefValue(StringDecoder.decode(""), System.currentTimeMillis());
        AppHelper.putPrefValue(StringDecoder.decode(""), System.currentTimeMillis());
        int count = (Integer) AppHelper.getPrefValue(StringDecoder.decode(""), 0);
        if (MessagingUtils.isWithinOneDay(lastTime)) {
            count = count + 1;
        } else {
            count = 1;
        }
        AppHelper.putPrefValue(StringDecoder.decode(""), count);
    }

    public void putValue(String key, Object value) {
        Map<String, Object> map = this.values;
        if (map == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            // Spaces in the key are replaced before storing; a null key throws
            // NullPointerException.
            key = key.replace(" ", StringDecoder.decode(""));
            map.put(key, value);
        }
    }
}
