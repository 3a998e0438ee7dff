/*
 * Defers one bind call: when run, it passes the key and value held in args to binder.bind on
 * whatever thread executes it.
 */
package app.core;

public final class BindRunnable implements Runnable {
    public final Binder.Args args;
    public final Binder binder;

    public BindRunnable(Binder.Args args, Binder binder) {
        this.args = args;
        this.binder = binder;
    }

    @Override
    public final void run() {
        Binder.Args args = this.args;
        this.binder.bind(args.key, args.value);
    }
}
