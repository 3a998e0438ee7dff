package app.core;

/**
 * Интерфейс-маркер без методов.
 */
public interface EmptyMarker8 {
}
