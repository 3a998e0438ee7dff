/*
 * Config exception signalling a throttled fetch, with either a default message or one supplied by
 * the caller.
 */
package app.core;

public class FetchThrottledException extends ConfigException2 {
    public FetchThrottledException(long throttleEndTime) {
        super("Fetch was throttled.");
    }

    public FetchThrottledException(String message, long throttleEndTime) {
        super(message);
    }
}
