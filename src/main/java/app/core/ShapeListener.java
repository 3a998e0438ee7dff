/*
 * A shape-change listener that keeps the ShapeDelegate given at construction.
 */
package app.core;

public class ShapeListener implements ShapeEvents.ShapeChangeListener {
    public final ShapeDelegate wrapped;

    public ShapeListener(ShapeDelegate delegate) {
        this.wrapped = delegate;
    }

}
