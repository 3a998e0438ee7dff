/*
 * Mutable holder for a single long named timestamp, which defaults to 0.
 */
package app.core;

public class TimestampHolder2 {
    public long timestamp;
}
