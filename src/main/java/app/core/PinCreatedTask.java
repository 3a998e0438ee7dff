package app.core;

/** Runs on the screen's handler after a new lock is saved: moves the locker to its next page. */
public class PinCreatedTask implements Runnable {

    public final CleanViewModel viewModel;

    public PinCreatedTask(CleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.updateState();
    }
}
