/*
 * Function that returns its argument unchanged; it holds no state, so the single shared INSTANCE
 * can serve every caller.
 */
package app.core;

final public class IdentityFunction extends LambdaBase<Object> implements Transformer2<Object, Object> {
    public final static IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value;
    }
}
