/*
 * Does no work itself when run; it submits a new PackageTask, built from the same dependencies, to
 * their scheduler.
 */
package app.core;

public final class StartRunnable implements Runnable {

    public final Dependencies dependencies;

    public StartRunnable(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final void run() {
        Dependencies dependencies = this.dependencies;
        dependencies.scheduler.execute(new PackageTask(dependencies));
    }
}
