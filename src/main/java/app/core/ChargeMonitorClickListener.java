/*
 * Opens a GuideDialog for the charge monitor activity each time the bound view is clicked, passing
 * the activity both as the context and as the fourth argument.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;

public class ChargeMonitorClickListener implements View.OnClickListener {

    public final ChargeMonitorActivity activity;

    public ChargeMonitorClickListener(ChargeMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideDialog dialog = new GuideDialog(activity, 3, false, activity);
        dialog.show();
    }

}
