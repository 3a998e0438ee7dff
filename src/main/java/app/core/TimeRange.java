/*
 * Immutable pair of a start time and an end time, stored as given without checks.
 */
package app.core;

public final class TimeRange {
    public final long endTime;
    public final long startTime;
    public static final int ZERO = 0;

    public TimeRange(long startTime, long endTime) {

        this.startTime = startTime;
        this.endTime = endTime;
    }
}
