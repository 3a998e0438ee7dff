/*
 * An element with a fixed width and height, set once at construction, that draws itself onto a
 * ProgressCanvas.
 */
package app.core;

public abstract class SizedElement {
  public SizedElement(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public final int height;
  public final int width;

  public abstract void draw(ProgressCanvas canvas);
}
