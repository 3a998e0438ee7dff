/*
 * Task that switches the torch by a flag captured at creation: false makes the torch controller
 * active, and true closes it.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.TorchActivity;

public class TorchToggleRunnable implements Runnable {
    public final TorchActivity activity;
    public final boolean enabled;

    public TorchToggleRunnable(TorchActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (!enabled) {
            activity.torchController.setActive(true);
        } else {
            activity.torchController.onClose();
        }
    }
}
