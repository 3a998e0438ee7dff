/*
 * Defers a view-model state refresh: running it calls updateState on the captured CleanViewModel.
 */
package app.core;

public class RefreshRunnable2 implements Runnable {
    public final CleanViewModel viewModel;

    public RefreshRunnable2(CleanViewModel cleanViewModel) {
        this.viewModel = cleanViewModel;
    }

    @Override
    public void run() {
        this.viewModel.updateState();
    }
}
