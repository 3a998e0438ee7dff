/*
 * Decides the next cleaning step from the first item in the activity's clean list.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearRunnable implements Runnable {

    public final JunkClearActivity activity;

    public JunkClearRunnable(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing once the list is no longer showing.
        if (!activity.showingList) {
            return;
        }
        // With no adapter or no first item, the screen goes straight to the cleaning animation.
        ChildItem itemData = activity.cleanAdapter != null ? activity.cleanAdapter.getItem(0) : null;
        if (itemData == null) {
            activity.startCleaningAnimation();
        } else {
            // Kinds 4 and 26 submit all selected junk, while any other kind marks only this first
            // item cleaned.
            switch (((AppItem2) itemData.data).kind) {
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
