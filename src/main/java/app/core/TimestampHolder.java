/*
 * Immutable holder for a single long time value set at construction.
 */
package app.core;

public class TimestampHolder
{
    public final long timeMillis;
    
    public TimestampHolder(final long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
