/*
 * Provides two shared sentinel markers and a saturating multiply-by-million helper.
 */
package app.core;

public final class TaskResults {
    public static final SentinelMarker REMOVED_TASK = new SentinelMarker("REMOVED_TASK");
    public static final SentinelMarker CLOSED_EMPTY = new SentinelMarker("CLOSED_EMPTY");

    // Scales by 1,000,000, saturating at Long.MAX_VALUE; non-positive input gives 0.
    public static final long toMillis(long nanos) {
        // The threshold is Long.MAX_VALUE / 1,000,000 rounded down, so an input of 3 gives
        // 3,000,000.
        return nanos > 0L ? nanos >= 9223372036854L ? Long.MAX_VALUE : 1000000L * nanos : 0L;
    }
}
