/*
 * Wraps Preconditions.areEqual as a two-argument callback, with a shared INSTANCE that callers can
 * reuse instead of allocating.
 */
package app.core;

/**
 * Compares two objects for equality.
 */
public final class BiFunction extends LambdaBase implements BiFunctionCallback {
    public static final BiFunction INSTANCE = new BiFunction();

    public BiFunction() {
        super(2);
    }

    @Override
    public Object apply2(Object param1, Object param2) {
        return Preconditions.areEqual(param1, param2);
    }
}
