/*
 * invoke casts its argument to Throwable and passes it to onError, which queries the LinkedNode
 * continuation's isActive, then returns UnitValue.INSTANCE; toString shows the continuation.
 */
package app.core;

public final class RemoveOnCancelHandler extends AbstractTaskBase {
    public final LinkedNode continuation;

    public RemoveOnCancelHandler(LinkedNode continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onError(Throwable exception) {
        this.continuation.isActive();
    }

    @Override
    public Object invoke(Object p1) {
        onError((Throwable) p1);
        return UnitValue.INSTANCE;
    }

    @Override
    public String toString() {
        return Utils.newBuilder("RemoveOnCancel[").append(this.continuation).append(']').toString();
    }
}
