/*
 * Click handler that only dismisses the activity's appDialog and does nothing with its record.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class AppDialogCloseClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public AppDialogCloseClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appDialog.dismiss();
    }
}
