/*
 * Holds one shared sentinel marker, labelled RESUME_TOKEN, for use across the code.
 */
package app.core;

public final class ResumeTokenHolder {
    public static final SentinelMarker resumeToken = new SentinelMarker("RESUME_TOKEN");
}
