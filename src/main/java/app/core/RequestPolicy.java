/*
 * Immutable policy values: every field is final and assigned once in a constructor. The nested
 * Flags and Tier classes group two booleans and a count the same way.
 */
package app.core;

public class RequestPolicy {
    public final long intervalMillis;
    public final Tier limit;
    public final Flags flags;
    public final double ratio;
    public final double scale;
    public final int retries;

    /**
     * The constructor stores values exactly as given, with no range checks, so a zero or negative
     * interval or retry count is kept unchanged.
     */
    public RequestPolicy(long intervalMillis, Tier limit, Flags flags, int reserved, int reservedTwo, double ratio, double scale, int retries) {
        this.intervalMillis = intervalMillis;
        this.limit = limit;
        this.flags = flags;
        this.ratio = ratio;
        this.scale = scale;
        this.retries = retries;
    }

    public static class Flags {
        public final boolean enabled;
        public final boolean visible;

        public Flags(boolean enabled, boolean visible) {
            this.enabled = enabled;
            this.visible = visible;
        }
    }

    public static class Tier {
        public final int count;

        public Tier(int count, int reserved) {
            this.count = count;
        }
    }
}
