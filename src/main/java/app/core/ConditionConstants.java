/*
 * Provides one shared sentinel object, created when the class loads and labeled "CONDITION_FALSE".
 * Callers can compare against it by identity.
 */
package app.core;

public final class ConditionConstants {
    public static final Object conditionFalse = new SentinelMarker("CONDITION_FALSE");
}
