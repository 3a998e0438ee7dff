package app.core;

public final class DefaultMarker implements MarkerRegistry.Marker {
    public static final DefaultMarker INSTANCE = new DefaultMarker();
}
