package app.core;

/**
 * Utility class that includes Sentinel values used to provide specific states
 * in code for which nulls aren't appropriate.
 */
public final class SentinelValues
{

	/**
	 * Two separate instances, so each state is distinguishable from null and from each other.
	 */
	public static final SentinelMarker uninitializedValue = new SentinelMarker("UNINITIALIZED");

	public static final SentinelMarker nullValue = new SentinelMarker("NULL");

}
