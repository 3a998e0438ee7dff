/*
 * Combines two Disposable sources through an unbiased select that is handed a
 * ZipCombineContinuation holding the ItemClickHandler. It returns the suspension marker when the
 * select suspends.
 */
package app.core;

public final class CombinedFlow implements Disposable {
    public final Disposable first;
    public final Disposable second;
    public final ItemClickHandler transform;

    public CombinedFlow(Disposable d1, Disposable d2, ItemClickHandler handler) {
        this.first = d1;
        this.second = d2;
        this.transform = handler;
    }

    @Override
    public Object collect(final SuspendAction collector, Callback continuation) {
        Object r = AppHelper.selectUnbiased(
                collector,
                new Disposable[]{ first, second },
                SelectStatus.UNSELECTED,
                new ZipCombineContinuation(transform, null),
                continuation
        );
        // Any other result from the select is replaced by the unit value.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : UnitValue.INSTANCE;
    }
}
