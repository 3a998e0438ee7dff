/*
 * A value object describing when work may run. It holds a required NetworkType, four device-state
 * flags, content URI triggers and two content delays that default to -1. DEFAULT is built from an
 * untouched Builder, which gives no network requirement, all flags false and an empty trigger set.
 * equals and hashCode cover every field, so instances built the same way compare and hash equal.
 */
package app.core;

import android.os.Build;

public final class NetworkConstraints {

    public static final NetworkConstraints DEFAULT = new NetworkConstraints(new Builder());

    public NetworkType requiredNetworkType;

    public boolean requiresStorageNotLow;

    public boolean requiresCharging;

    public boolean requiresDeviceIdle;

    public boolean requiresBatteryNotLow;

    /**
     * The builder's set replaces this on API 24 and up; below that it stays a fresh empty set.
     */
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    public long contentUpdateMaxDelayMillis = -1L;

    public long contentUpdateDelayMillis = -1L;


    public NetworkConstraints() {
        requiredNetworkType = NetworkType.NOT_REQUIRED;
        requiresBatteryNotLow = false;
        requiresCharging = false;
        requiresDeviceIdle = false;
        requiresStorageNotLow = false;
        contentUpdateMaxDelayMillis = -1L;
        contentUpdateDelayMillis = -1L;
        contentUriTriggers = new ContentUriTriggers();
    }

    /**
     * Copies the flags, network type and content URI triggers of {@code other}.
     */
    public NetworkConstraints(NetworkConstraints other) {
        // The two delay fields are not copied and keep their initial -1. The same
        // ContentUriTriggers instance is shared with other rather than copied.
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresCharging = other.requiresCharging;
        requiredNetworkType = other.requiredNetworkType;
        requiresDeviceIdle = other.requiresDeviceIdle;
        requiresStorageNotLow = other.requiresStorageNotLow;
        contentUriTriggers = other.contentUriTriggers;
    }

    public NetworkConstraints(Builder builder) {
        // Only the network type always comes from the builder; this constructor sets all four
        // flags to false.
        requiresBatteryNotLow = false;
        requiresCharging = false;
        requiredNetworkType = builder.requiredNetworkType;
        requiresDeviceIdle = false;
        requiresStorageNotLow = false;
        // Below API 24 the builder's content triggers are ignored and the field keeps its own
        // empty set.
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = builder.contentUriTriggers;
            contentUpdateMaxDelayMillis = -1;
            contentUpdateDelayMillis = -1;
        }
    }

    public boolean hasContentUris() {
        return contentUriTriggers.size() > 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkConstraints that = (NetworkConstraints) o;

        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false;
        if (requiresCharging != that.requiresCharging) return false;
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false;
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false;
        if (contentUpdateMaxDelayMillis != that.contentUpdateMaxDelayMillis) return false;
        if (contentUpdateDelayMillis != that.contentUpdateDelayMillis) return false;
        if (requiredNetworkType != that.requiredNetworkType) return false;
        return contentUriTriggers.equals(that.contentUriTriggers);

    }

    @Override
    public int hashCode() {
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        // Folds each long into an int by XORing its high and low halves. For -1L this gives
        // 0xFFFFFFFF00000000, which casts to 0.
        result = 31 * result + (int) (contentUpdateMaxDelayMillis ^ (contentUpdateMaxDelayMillis >>> 32));
        result = 31 * result + (int) (contentUpdateDelayMillis ^ (contentUpdateDelayMillis >>> 32));
        result = 31 * result + (contentUriTriggers.hashCode());
        return result;
    }

    /**
     * Holds the values used by {@link NetworkConstraints#NetworkConstraints(Builder)}.
     **/
    public static final class Builder {

        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    }

}
