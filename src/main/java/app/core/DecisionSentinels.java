/*
 * Holds one shared NO_DECISION marker, which matters only by identity.
 */
package app.core;

public final class DecisionSentinels {
    public static final Object NO_DECISION = new SentinelMarker("NO_DECISION");
}
