/*
 * Runnable that sends an empty message with what 0 to the activity's callback handler, so the
 * handler's own thread does the work.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanActivity;

public class ResidualCleanStarter implements Runnable {
    public final ResidualCleanActivity activity;

    public ResidualCleanStarter(ResidualCleanActivity residualCleanActivity) {
        this.activity = residualCleanActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.callback.sendEmptyMessage(0);
    }
}
