/*
 * One-argument function that ignores the Throwable it receives and passes its stored delegate,
 * result and context to AppHelperCoroutines.callUndeliveredHandler, then returns the unit
 * instance.
 */
package app.core;

public final class ResumeWrapper extends LambdaBase<UnitValue> implements Transformer2<Throwable, UnitValue> {
    public final Transformer2<Object, UnitValue> delegate;
    public final Object result;
    public final CoroutineContext owner;

    @Override
    public UnitValue invoke(Throwable value) {
        AppHelperCoroutines.callUndeliveredHandler(this.delegate, this.result, this.owner);
        return UnitValue.INSTANCE;
    }

    public ResumeWrapper(Transformer2<Object, UnitValue> delegate, Object result,
                         CoroutineContext owner) {
        super(1);
        this.delegate = delegate;
        this.result = result;
        this.owner = owner;
    }
}
