package app.core;

import android.app.Activity;

/**
 * Recreates the given activity when run, but only if it is not finishing and ActivityUtils does
 * not report it as recreating.
 */
public class RecreateActivityTask implements Runnable {

    public final Activity activity;

    public RecreateActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            if (!ActivityUtils.isRecreating(activity)) {
                activity.recreate();
            }
        }
    }
}
