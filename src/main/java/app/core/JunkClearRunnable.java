package app.core;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearRunnable implements Runnable {

    public final JunkClearActivity activity;

    public JunkClearRunnable(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.running) {
            return;
        }
        ChildItem itemData = activity.resultListAdapter != null ? activity.resultListAdapter.getItem(0) : null;
        if (itemData == null) {
            activity.startCleaningAnimation();
        } else {
            switch (((AppItem2)itemData.data).type) {
                case 4:
                case 26:
                    JunkClearActivity.submitSelectedJunk(activity);
                    break;

                default:
                    JunkClearActivity.markItemCleaned(activity, itemData);
            }

        }
    }
}
