/*
 * Closes the JunkClearActivity dialog when the clicked view is tapped, reading the activity's
 * dialog field only at click time.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearDismissListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public JunkClearDismissListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
