package app.core;

/** Marks the app's static helper classes. */
public interface UtilityMarker {
}
