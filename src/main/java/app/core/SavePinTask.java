package app.core;

/**
 * Background write after a new PIN or pattern is set: the copy of the previous secret, kept
 * while the lock is being changed (CleanViewModel.confirmEntry / restoreState), is dropped.
 */
public class SavePinTask implements Runnable {

    public final CleanViewModel viewModel;

    public SavePinTask(CleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.repository.saveName("");
    }
}
