/*
 * Abstract callback that receives one value of type S per call.
 */
package app.core;

public abstract class ValueReceiver<S> {
    public abstract void accept(S obj);
}
