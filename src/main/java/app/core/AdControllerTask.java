package app.core;

// Loads the cards of a result page off the main thread.
public class AdControllerTask implements Runnable {
    public final AdController controller;
    public final boolean premium;

    public AdControllerTask(AdController controller, boolean premium) {
        this.controller = controller;
        this.premium = premium;
    }

    @Override
    public void run() {
        controller.load(premium);
    }
}
