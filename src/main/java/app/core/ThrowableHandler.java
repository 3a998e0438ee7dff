/*
 * A Throwable-to-UnitValue transformer whose subclasses receive errors through onError.
 */
package app.core;

public abstract class ThrowableHandler implements Transformer2<Throwable, UnitValue> {
    public abstract void onError(Throwable error);
}
