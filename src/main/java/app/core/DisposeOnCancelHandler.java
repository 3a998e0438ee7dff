/*
 * Cancellation handler that runs the wrapped WorkTask on each invocation whatever the cause. The
 * Object overload does the same and returns UnitValue.INSTANCE, so it also works as a function
 * returning unit.
 */
package app.core;

public final class DisposeOnCancelHandler extends AbstractAnimationLayer {
    public final WorkTask disposable;

    public DisposeOnCancelHandler(WorkTask disposable) {
        this.disposable = disposable;
    }

    @Override
    public void invoke(Throwable cause) {
        disposable.execute();
    }

    @Override
    public Object invoke(Object o) {
        Throwable cause = (Throwable)o;
        this.disposable.execute();
        return UnitValue.INSTANCE;
    }

    @Override
    public String toString() {
        // Produces, for example, DisposeOnCancel[ followed by the task's text and ].
        StringBuilder sb = ViewLogUtils.newBuilderWith("DisposeOnCancel[");
        sb.append(this.disposable);
        sb.append(']');
        return sb.toString();
    }
}
