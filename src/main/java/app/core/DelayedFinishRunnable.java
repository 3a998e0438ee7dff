package app.core;

import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;

// Once the overlay is up, starts clearing the first app cache through the settings page,
// or finishes (message 6) when there is none.
public class DelayedFinishRunnable implements Runnable {
    public final SysCacheClearActivity activity;

    public DelayedFinishRunnable(SysCacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.junkItems.isEmpty()) {
            activity.uiHandler.sendEmptyMessage(6);
        } else {
            activity.launchCleanHelper(activity.junkItems.get(0), activity.currentIndex);
            activity.uiHandler.sendEmptyMessage(8);
        }
    }
}
