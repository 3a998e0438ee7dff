/*
 * Supplies a new DefaultIntProvider on each createDelegate call.
 */
package app.core;

public class DelegateFactory extends ThrowableSuppressor {
    @Override
    public IntProvider createDelegate() {
        return new DefaultIntProvider();
    }
}
