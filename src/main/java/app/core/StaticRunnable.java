/*
 * When run, passes the two values held in its argument holder to the owner's dispatch method.
 */
package app.core;

public final class StaticRunnable implements Runnable {
    public final TaskHost.Args holder;
    public final TaskHost owner;

    public StaticRunnable(TaskHost.Args holder, TaskHost owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskHost.Args holder = this.holder;
        owner.dispatch(holder.first, holder.second);
    }
}
