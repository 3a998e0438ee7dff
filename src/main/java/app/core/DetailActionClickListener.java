/*
 * Moves from the junk screen's detail dialog to its app dialog: the detail dialog is dismissed
 * first, then the app dialog is shown.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Goes from the detail dialog to the app dialog (open or uninstall).
public class DetailActionClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final AppItem2 data;
    public final ChildItem item;

    public DetailActionClickListener(JunkClearActivity activity, AppItem2 data, ChildItem item) {
        this.activity = activity;
        this.data = data;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.detailDialog.dismiss();
        // Showing a dialog on a finishing activity can fail on a dead window, so the app dialog
        // opens only while the activity is live.
        if (!activity.isFinishing()) {
            activity.appDialog.show();
        }
    }
}
