/*
 * A Runnable that defers one owner.dispatch call. It captures the params object now and reads its
 * first and second values only when run.
 */
package app.core;

public final class DeferredCall3 implements Runnable {
    public final Owner.Params params;
    public final Owner owner;

    public DeferredCall3(Owner.Params params, Owner owner) {
        this.params = params;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Owner.Params params = this.params;
        // The params fields are read at run time, not at construction, so any change to them
        // before run() is seen here.
        owner.dispatch(params.first, params.second);
    }
}
