/*
 * Implements the invoke contract by forwarding each block and callback unchanged to the wrapped
 * delegate and returning whatever the delegate returns.
 */
package app.core;

public final class DelegatingSuspendFunction implements ExpandableDisposable, Disposable {
    public final ExpandableDisposable delegate;
    
    // The job is accepted but not retained.
    public DelegatingSuspendFunction(ExpandableDisposable delegate, Job job) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public
    Object invoke(SuspendAction block, Callback callback) {
        return delegate.invoke(block,callback);
    }
}
