/*
 * A job handler that runs its WorkTask whenever it is invoked or told of an error.
 */
package app.core;

public final class ContinuationHandler2 extends AbstractJob {
    public final WorkTask action;

    public ContinuationHandler2(WorkTask action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.action.execute();
        return UnitValue.INSTANCE;
    }

    @Override
    public void handleError(Throwable th) {
        this.action.execute();
    }
}
