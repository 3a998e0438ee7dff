/*
 * Runnable whose only action is calling updateState on the CleanViewModel given at construction.
 */
package app.core;

public class ViewRefreshRunnable implements Runnable {
    public final CleanViewModel owner;

    public ViewRefreshRunnable(CleanViewModel cleanViewModel) {
        this.owner = cleanViewModel;
    }

    @Override
    public void run() {
        this.owner.updateState();
    }
}
