/*
 * Shared singleton Callback3 whose get always returns null, without allocating.
 */
package app.core;

public final class NullSupplier implements Callback3 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object get() {
        int unset = DoubleCheck.UNSET;
        return null;
    }
}
