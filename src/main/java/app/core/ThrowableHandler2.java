/*
 * An abstract LinkedNode subclass that also acts as a Throwable-to-UnitValue transformer, with
 * subclasses defining handleError.
 */
package app.core;

public abstract class ThrowableHandler2 extends LinkedNode implements Transformer2<Throwable, UnitValue> {

    public abstract void handleError(Throwable error);
}
