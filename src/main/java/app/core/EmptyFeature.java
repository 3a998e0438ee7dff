/*
 * Marker implementation that adds no members of its own.
 */
package app.core;

public class EmptyFeature implements FeatureMarker {
}
