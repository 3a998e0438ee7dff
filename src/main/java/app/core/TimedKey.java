package app.core;

/**
 * Key paired with a Long timestamp, with value equality over both fields.
 */
public class TimedKey {
    public String key;
    public Long timestamp;

    public TimedKey(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedKey)) {
            return false;
        }
        TimedKey timedKey = (TimedKey) obj;
        // key must be non-null here; timestamps compare null-safely, so two null timestamps match.
        if (!key.equals(timedKey.key)) {
            return false;
        }
        Long own = timestamp;
        Long other = timedKey.timestamp;
        if (own != null) {
            result = own.equals(other);
        } else if (other != null) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Example: key "a" with timestamp 1 hashes to 97 * 31 + 1 = 3008.
        return ((key.hashCode() * 31) + (timestamp != null ? timestamp.hashCode() : 0));
    }

    public TimedKey(String key, boolean flag) {
        this.key = key;
        // Stores true as 1 and false as 0, so new TimedKey("a", true) equals new TimedKey("a",
        // 1L).
        timestamp = flag ? 1L : 0L;
    }
}
