/*
 * Maps stream timestamps onto an output timeline by adding one offset, which is fixed when the
 * first timestamp is adjusted so that this timestamp lands on the requested first sample time.
 * adjustTsTimestamp first unwraps 33-bit 90 kHz values against the last one seen and then converts
 * them to microseconds, while reset starts a new mapping. Every method synchronizes on the
 * instance.
 */
package app.core;

public final class TimestampAdjuster {
    private static final long MAX_PTS_PLUS_ONE = 8589934592L;
    public long lastSampleTimestamp;
    public long lastAdjustedTimestampUs;
    public long timestampOffsetUs;
    public final ThreadLocal<Long> wrappedTimestampHolder;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.wrappedTimestampHolder = new ThreadLocal<>();
        reset(firstSampleTimestampUs);
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.lastSampleTimestamp = firstSampleTimestampUs;
        // Long.MAX_VALUE means timestamps pass through unchanged.
        this.timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastAdjustedTimestampUs = -9223372036854775807L;
    }

    public synchronized long getLastSampleTimestamp() {
        long adjustedTimestamp;
        adjustedTimestamp = this.lastSampleTimestamp;
        // Both marker values are reported as the unset value -9223372036854775807.
        return adjustedTimestamp == Long.MAX_VALUE || adjustedTimestamp == 9223372036854775806L ? -9223372036854775807L : adjustedTimestamp;
    }

    public synchronized long getTimestampOffsetUs() {
        return this.timestampOffsetUs;
    }

    public synchronized long adjustTsTimestamp(long pts90Khz) {
        long adjustedTimestamp;
        if (pts90Khz == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.lastAdjustedTimestampUs != -9223372036854775807L) {
            // Pick the 33-bit wraparound cycle closest to the last timestamp.
            long lastPts = (this.lastAdjustedTimestampUs * 90000) / 1000000;
            // Adding half a cycle before dividing rounds lastPts to the nearest cycle. For
            // example, lastPts 8589934000 and input 100 give closestPts 8589934692, which is kept
            // because it lies only 692 from lastPts while 100 lies far below.
            long closestPts = pts90Khz + (((lastPts + 4294967296L) / MAX_PTS_PLUS_ONE) * MAX_PTS_PLUS_ONE);
            long previousCycleTimestamp = closestPts - MAX_PTS_PLUS_ONE;
            pts90Khz = Math.abs(previousCycleTimestamp - lastPts) < Math.abs(closestPts - lastPts) ? previousCycleTimestamp : closestPts;
        }
        // At 90000 ticks per second, a PTS of 90000 becomes 1000000 microseconds.
        long timestampUs = (pts90Khz * 1000000) / 90000;
        adjustedTimestamp = adjustTimestamp(timestampUs);
        return adjustedTimestamp;
    }

    public synchronized long adjustTimestamp(long timestampUs) {
        long adjustedTimestamp;
        if (timestampUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.timestampOffsetUs == -9223372036854775807L) {
            long firstTimestamp = this.lastSampleTimestamp;
            // 9223372036854775806L: take the first sample timestamp from the current thread.
            if (firstTimestamp == 9223372036854775806L) {
                firstTimestamp = this.wrappedTimestampHolder.get().longValue();
            }
            // With lastSampleTimestamp 0, a first input of 1000000 sets the offset to -1000000 and
            // returns 0; notifyAll then wakes any threads waiting on this object.
            this.timestampOffsetUs = firstTimestamp - timestampUs;
            notifyAll();
        }
        this.lastAdjustedTimestampUs = timestampUs;
        adjustedTimestamp = this.timestampOffsetUs + timestampUs;
        return adjustedTimestamp;
    }
}
