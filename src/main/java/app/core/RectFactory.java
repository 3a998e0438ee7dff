/*
 * Creates an IndexedFlag from left, top and two center coordinates.
 */
package app.core;

public interface RectFactory {
  IndexedFlag createRect(float left, float top, float centerX, float centerY);
}
