/*
 * A send operation that carries one element together with a handler for elements that never reach
 * a receiver.
 */
package app.core;

public final class SendCoroutine<E> extends BaseSendCoroutine<E> {
    public final Transformer2<E, UnitValue> undeliveredHandler;

    public SendCoroutine(E e, ContinuationHandler<? super UnitValue> continuationHandler, Transformer2<? super E, UnitValue> transformer2) {
        super(e, continuationHandler);
        this.undeliveredHandler = (Transformer2<E, UnitValue>) transformer2;
    }

    @Override
    public void handleUndelivered() {
        Transformer2<E, UnitValue> transformer2 = this.undeliveredHandler;
        E e = this.value;
        CoroutineContext context = this.continuation.getContext();
        // An exception from the handler is returned rather than thrown, and is routed to the
        // coroutine context's exception handling.
        AppException callUndeliveredElementHandler = AppHelperCoroutines.callUndeliveredElementHandler(transformer2, e, null);
        if (callUndeliveredElementHandler != null) {
            AppHelperCoroutines.handleCoroutineException(context, callUndeliveredElementHandler);
        }
    }

    @Override
    public boolean tryResume() {
        // After a successful resume the undelivered handler runs before true is returned. A failed
        // resume skips the handler.
        if (!super.tryResume()) {
            return false;
        }
        handleUndelivered();
        return true;
    }
}
