/*
 * One-shot layout listener that, once the clean list is laid out, looks at the adapter's first
 * item: no item starts the cleaning animation, kind 4 or 26 submits the selected junk, and any
 * other kind marks that item cleaned. It then removes itself from the view tree observer so later
 * layouts do not repeat the step.
 */
package app.core;

import android.view.ViewTreeObserver;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    public final JunkClearActivity activity;

    public JunkClearLayoutListener(JunkClearActivity junkClearActivity) {
        this.activity = junkClearActivity;
    }

    @Override
    public void onGlobalLayout() {
        ChildItem item = this.activity.cleanAdapter.getItem(0);
        if (item == null) {
            this.activity.startCleaningAnimation();
        } else {
            int i = ((AppItem2) item.data).kind;
            if (i == 4 || i == 26) {
                JunkClearActivity.submitSelectedJunk(this.activity);
            } else {
                JunkClearActivity.markItemCleaned(this.activity,
                        this.activity.cleanAdapter.getItem(0));
            }
        }
        JunkClearActivity junkClearActivity = this.activity;
        junkClearActivity.cleanListView
                .getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
