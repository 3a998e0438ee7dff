/*
 * Completion callback that copies a job's outcome onto the owner's SettableFuture. No error
 * requires the future to be done already, otherwise it throws. A cancellation cancels the future
 * with interruption, and any other error is set as its exception.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class FutureCompletionHandler extends LambdaBase implements SafeCastFunction {
    public final FutureOwner owner;

    public FutureCompletionHandler(FutureOwner futureOwner) {
        super(1);
        this.owner = futureOwner;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th == null) {
            boolean isDone = this.owner.future.isDone();
            if (!(isDone)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } else if (th instanceof CancellationException) {
            this.owner.future.cancel(true);
        } else {
            SettableFuture eVar = this.owner.future;
            // The cause is preferred over the wrapper; with no cause, the throwable itself is set.
            Throwable t = th.getCause();
            if (t == null) {
                t = th;
            }
            eVar.setException(t);
        }
        return UnitValue.INSTANCE;
    }
}
