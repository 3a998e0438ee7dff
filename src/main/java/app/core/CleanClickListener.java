/*
 * Starts JunkClearActivity from the widget dialog with an int extra of 1. It then finishes the
 * dialog activity so that the dialog does not stay behind the cleaner screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.widget.OpenBoostWidgetDialogActivity;

/** Storage card of the widget dialog: opens junk clean and closes the dialog. */
public class CleanClickListener implements View.OnClickListener {
    public final OpenBoostWidgetDialogActivity activity;

    public CleanClickListener(OpenBoostWidgetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, JunkClearActivity.class);
        intent.putExtra(StringDecoder.decode(""), 1);
        // CLEAR_TASK takes effect only together with NEW_TASK: it empties the task that the junk
        // screen starts in before launching it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
