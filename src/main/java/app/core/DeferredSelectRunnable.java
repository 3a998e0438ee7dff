package app.core;

// Dismisses the owner's bar with event code 3.
public class DeferredSelectRunnable implements Runnable {
    public final SnackbarCallbackWrapper owner;

    public DeferredSelectRunnable(SnackbarCallbackWrapper owner){
        this.owner= owner;
    }

    @Override
    public void run() {
        // Event code 3 is passed through to dismiss unchanged.
        owner.bar.dismiss(3);
    }
}
